package com.mivezo.mivezo

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

object Pool {
    //主线程
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    //子线程
    private val mExecutors: ExecutorService =
        Executors.newCachedThreadPool(object : ThreadFactory {
            val mThreadId = AtomicInteger(0)

            override fun newThread(r: Runnable): Thread {
                val thread = Thread(r)
                thread.name = "Pool_IO_" + mThreadId.getAndIncrement()
                return thread
            }
        })

    fun postToMain(r: Runnable) {
        mHandler.post(r);
    }

    fun postToIo(r: Runnable) {
        mExecutors.execute(r)
    }

}
