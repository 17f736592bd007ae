/*
 * Checks where SplashActivity sends the user after it asks the link server: to the offered page in
 * BrowserActivity, or to HomeActivity otherwise.
 */
package com.mivezo.mivezo

import android.content.Intent
import io.github.mayubao.kuaichuan.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @get:Rule
    val links = Links()

    private fun nextScreen(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        assertTrue(splash.isFinishing)
        return next
    }

    @Test
    fun opensTheOfferedPage() {
        links.serve(Links.of(true, "https://a.test/privacy"))
        val next = nextScreen()
        assertEquals(BrowserActivity::class.java.name, next.component!!.className)
        // The record's privacy_agreement URL travels to the browser in the url extra.
        assertEquals("https://a.test/privacy", next.getStringExtra("url"))
    }

    @Test
    fun handsOverToTheOriginalApp() {
        // An unavailable record, no matching record (a 404 whose message is logged) and no server
        // at all each lead to HomeActivity.
        links.serve(Links.of(false, "https://a.test/privacy"))
        assertEquals(HomeActivity::class.java.name, nextScreen().component!!.className)

        links.serve("[]")
        assertEquals(HomeActivity::class.java.name, nextScreen().component!!.className)
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("no link for bundle_id 'com.lanyun.kuaichuan'") })

        // Stopping the server makes the request fail outright rather than return a 404.
        links.stop()
        assertEquals(HomeActivity::class.java.name, nextScreen().component!!.className)
    }
}
