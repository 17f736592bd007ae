/*
 * Drives BrowserActivity under Robolectric while the Links rule serves link records on the API
 * port. The tests check which page loads, the network icon and its toasts, how links inside the
 * page are routed, and how back presses walk the history before the screen finishes. Page state is
 * read from the shadow of the system WebView inside the screen.
 */
package com.mivezo.mivezo

import android.content.Intent
import android.view.View
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BrowserActivityTest {
    @get:Rule
    val links = Links()

    private fun browse(url: String?) = Robolectric.buildActivity(
        BrowserActivity::class.java, BrowserActivity.intent(RuntimeEnvironment.getApplication(), url)
    ).setup()

    private val BrowserActivity.icon: ImageView get() = findViewById(R.id.ivNetwork)

    @Test
    fun loadsTheGivenPage() {
        assertEquals("https://a.test/page", shadowOf(browse("https://a.test/page").get().page).lastLoadedUrl)
    }

    @Test
    fun loadsTheServersPageAndRetries() {
        // No server is serving yet, so the fetch fails asynchronously and waitFor idles the looper
        // until the error toast appears.
        val activity = browse(null).get()
        assertEquals("访问服务器出错", waitFor { ShadowToast.getTextOfLatestToast() })
        assertEquals(View.VISIBLE, activity.icon.visibility)

        links.serve(Links.of(true, "https://a.test/privacy"))
        activity.icon.performClick()
        assertEquals("https://a.test/privacy", waitFor { shadowOf(activity.page).lastLoadedUrl })
        assertEquals(View.GONE, activity.icon.visibility)

        // The icon is gone, yet performClick still runs its listener; with a page already loaded,
        // the click reloads it once rather than fetching again.
        activity.icon.performClick()
        assertEquals(1, shadowOf(activity.page).reloadInvocations)
    }

    @Test
    fun routesLinksInsideThePage() {
        val activity = browse("https://a.test/page").get()
        val client = activity.page.webViewClient
        assertTrue(client.shouldOverrideUrlLoading(activity.page, "https://a.test/next"))
        assertEquals("https://a.test/next", shadowOf(activity.page).lastLoadedUrl)

        // A non-web scheme goes to the system as an ACTION_VIEW intent carrying the same URL.
        client.shouldOverrideUrlLoading(activity.page, "alipays://platformapi/startapp")
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals("alipays://platformapi/startapp", sent.dataString)

        // checkActivities(true) makes startActivity fail when nothing resolves the intent, so the
        // same link now ends in the not-installed toast.
        shadowOf(activity.application).checkActivities(true)
        client.shouldOverrideUrlLoading(activity.page, "alipays://platformapi/startapp")
        assertEquals("未安装支付宝", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun showsThePageState() {
        val activity = browse("https://a.test/page").get()
        val client = activity.page.webViewClient
        // An error before the page finishes leaves the icon shown with an error toast; after a
        // click, the next finish hides the icon.
        client.onReceivedError(activity.page, null, null)
        client.onPageFinished(activity.page, "https://a.test/page")
        assertEquals(View.VISIBLE, activity.icon.visibility)
        assertEquals("页面载入出错", ShadowToast.getTextOfLatestToast())

        activity.icon.performClick()
        client.onPageFinished(activity.page, "https://a.test/page")
        assertEquals(View.GONE, activity.icon.visibility)
    }

    @Test
    fun goesBackThenCloses() {
        val controller = browse("https://a.test/1")
        val activity = controller.get()
        val page = activity.page
        // Two entries make canGoBack true for the first back press only; goBack leaves one entry,
        // so the second press finishes the screen.
        shadowOf(page).pushEntryToHistory("https://a.test/1")
        shadowOf(page).pushEntryToHistory("https://a.test/2")
        activity.onBackPressed()
        assertEquals(1, shadowOf(page).goBackInvocations)
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        controller.destroy()
        assertTrue(shadowOf(page).wasDestroyCalled())
    }
}
