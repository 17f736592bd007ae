/*
 * Runs the app's start from the splash against a link server fed from the file named by the links
 * property. It prints the screen chosen and, for BrowserActivity, the URL that screen loads.
 */
package com.mivezo.mivezo

import linkserver.LinkServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start: see README. */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val server = LinkServer.start(Links.port, System.getProperty("links", "stubs/links.json"))
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val next = waitFor { shadowOf(splash).nextStartedActivity }
            println("Screen: " + next.component!!.className)
            if (next.component!!.className == BrowserActivity::class.java.name) {
                val browser = Robolectric.buildActivity(BrowserActivity::class.java, next).setup().get()
                println("URL: " + shadowOf(browser.page).lastLoadedUrl)
            }
        } finally {
            // Stops the server even when a wait times out or a step throws, which frees the shared
            // API port.
            server.stop(0)
        }
    }
}
