package com.mivezo.mivezo

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import com.mivezo.mivezo.model.ApiError
import com.mivezo.mivezo.model.ApiManager
import com.mivezo.mivezo.model.BaseRes
import com.mivezo.mivezo.model.HomeData
import com.mivezo.mivezo.model.HomeForm
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mivezo_activity_splash)

        val formatStrategy = PrettyFormatStrategy.newBuilder()
            .tag("MiveZo")
            .build()
        Logger.clearLogAdapters()
        Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return priority == Log.ERROR
            }
        })

        /* 首先屏幕下显示闪屏图片1秒，然后再做请求 */
        Pool.postToIo(object : Runnable {
            override fun run() {
                Thread.sleep(1000L)
                Pool.postToIo(object : Runnable {
                    override fun run() {
                        try {
                            val call = ApiManager.apiService.getHomeData(HomeForm("1.0.7", "com.lanyun.kuaichuan"))
                            val response = call.execute()
                            val res: BaseRes<HomeData> = response.body() ?: throw ApiError(-1, "数据未为null")
                            if (response.body()?.code == 200) {
                                Pool.postToMain(object : Runnable {
                                    override fun run() {
                                        if (res.data.link.available) {
                                            goToBrowser(res.data.link.privacy_agreement)
                                        } else {
                                            goToOriginal()
                                        }
                                    }
                                })
                            } else {
                                throw ApiError(res.code, res.msg)
                            }
                        } catch (e: Exception) {
                            if (e is ApiError) {
                                Logger.t("CYTAG").e("API获取错误：" + e.errMsg)
                            } else {
                                Logger.t("CYTAG").e("其它获取错误：" + e.localizedMessage)

                            }
                            Pool.postToMain(object : Runnable {
                                override fun run() {
                                    goToOriginal()
                                }
                            })
                        }
                    }
                });
            }
        })
    }

    private fun goToBrowser(url: String) {
        if (isDestroyed) return
        startActivity(BrowserActivity.intent(this@SplashActivity, url))
        finish()
    }

    private fun goToOriginal() {
        if (isDestroyed) return
        val homeActivity = Class.forName("io.github.mayubao.kuaichuan.ui.HomeActivity")
        startActivity(Intent(this@SplashActivity, homeActivity))
        finish()
    }
}
