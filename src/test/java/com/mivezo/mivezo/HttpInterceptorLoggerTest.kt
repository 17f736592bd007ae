/*
 * Checks that HTTP logging through the Logger library yields one pretty-printed block per call,
 * tagged NetWork, with JSON bodies indented.
 */
package com.mivezo.mivezo

import com.mivezo.mivezo.model.ApiManager
import com.mivezo.mivezo.model.HomeForm
import com.mivezo.mivezo.model.HttpInterceptorLogger
import com.orhanobut.logger.LogAdapter
import com.orhanobut.logger.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HttpInterceptorLoggerTest {
    @get:Rule
    val links = Links()

    @Test
    fun logsOnePrettyBlockPerCall() {
        val blocks = mutableListOf<String>()
        // Only the capturing adapter stays registered, so each Logger output lands as one entry in
        // blocks.
        Logger.clearLogAdapters()
        Logger.addLogAdapter(object : LogAdapter {
            override fun isLoggable(priority: Int, tag: String?) = true

            override fun log(priority: Int, tag: String?, message: String) {
                blocks += "$tag: $message"
            }
        })
        links.serve(Links.of(true, "https://a.test/privacy"))
        // A real synchronous call through ApiManager to the served record; its request form and
        // its 200 response both appear in the first block.
        ApiManager.apiService.getHomeData(HomeForm("1.0.7", "com.lanyun.kuaichuan")).execute()
        assertEquals(1, blocks.size)
        assertTrue(blocks[0].startsWith("NetWork: --> POST"))
        assertTrue(blocks[0].contains("{\n  \"build_no\": \"1.0.7\",\n  \"bundle_id\": \"com.lanyun.kuaichuan\"\n}"))
        assertTrue(blocks[0].contains("\"code\": 200"))

        // When lines are fed in directly, a JSON line is indented and the END HTTP line closes the
        // block.
        HttpInterceptorLogger().apply {
            log("[1]")
            log("<-- END HTTP")
        }
        assertEquals("NetWork: [\n  1\n]\n<-- END HTTP\n", blocks[1])
    }
}
