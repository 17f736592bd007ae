/*
 * Gathers the lines that OkHttp's logging interceptor emits and reindents JSON bodies. It writes
 * each exchange as one debug entry tagged NetWork.
 */
package com.mivezo.mivezo.model

import com.orhanobut.logger.Logger

import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONArray
import org.json.JSONObject

class HttpInterceptorLogger : HttpLoggingInterceptor.Logger {
    /**
     * Buffers lines until the end marker arrives; one buffer serves every request made through
     * this instance.
     */
    private val mMessage = StringBuilder()

    override fun log(message: String) {
        try {
            when {
                // Brace-wrapped lines are reindented by two spaces. Invalid JSON throws, and the
                // catch below drops that line.
                message.startsWith("{") && message.endsWith("}") -> mMessage.append(JSONObject(message).toString(2) + "\n")
                message.startsWith("[") && message.endsWith("]") -> mMessage.append(JSONArray(message).toString(2) + "\n")
                else -> mMessage.append(message + "\n")
            }
            // The response end line flushes the buffer, so request and response lines are logged
            // together.
            if (message.startsWith("<-- END HTTP")) {
                Logger.t("NetWork").d(mMessage.toString())
                mMessage.clear()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
