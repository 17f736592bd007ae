package com.mivezo.mivezo

import android.app.Application
import com.tencent.smtt.sdk.QbSdk

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()

//x5内核初始化接口
        QbSdk.initX5Environment(applicationContext, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {

            }

            override fun onViewInitFinished(isSuccess: Boolean) {
              //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。

            }
        })
    }
}
