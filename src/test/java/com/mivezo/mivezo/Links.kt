package com.mivezo.mivezo

import android.os.Looper
import android.webkit.WebView
import com.mivezo.mivezo.view.X5WebView
import com.sun.net.httpserver.HttpServer
import java.io.File
import linkserver.LinkServer
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** A test's link stand-in, on the loopback port where the pom points ApiManager. */
class Links : ExternalResource() {
    private var server: HttpServer? = null

    fun serve(json: String) {
        stop()
        server = LinkServer.start(port, File.createTempFile("links", ".json").apply { writeText(json); deleteOnExit() }.path)
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    override fun after() = stop()

    companion object {
        val port = System.getProperty("mivezo.api").substringAfterLast(':').toInt()

        fun of(available: Boolean, url: String) =
            """[{"bundle_id":"com.lanyun.kuaichuan","build_no":"1.0.7","available":$available,"privacy_agreement":"$url"}]"""
    }
}

/** Runs the main looper until get() gives a value. */
fun <T> waitFor(get: () -> T?): T {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        get()?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("timed out")
}

/** The system WebView behind the screen's X5WebView. */
val BrowserActivity.page: WebView get() = findViewById<X5WebView>(R.id.webView).getChildAt(0) as WebView
