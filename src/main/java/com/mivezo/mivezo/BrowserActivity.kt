package com.mivezo.mivezo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.mivezo.mivezo.model.ApiError
import com.mivezo.mivezo.model.ApiManager
import com.mivezo.mivezo.model.BaseRes
import com.mivezo.mivezo.model.HomeData
import com.mivezo.mivezo.model.HomeForm
import com.mivezo.mivezo.view.X5WebView
import com.orhanobut.logger.Logger
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.util.concurrent.atomic.AtomicBoolean

class BrowserActivity : AppCompatActivity() {

    /* 核心功能：WebView */
    private lateinit var webView: X5WebView
    val hasUrl = AtomicBoolean(false)

    /* 页面：无网络图标 */
    private lateinit var ivNetwork: ImageView
    private var loadFailed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mivezo_activity_browser)
        webView = findViewById(R.id.webView)
        ivNetwork = findViewById(R.id.ivNetwork)

        ivNetwork.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                start()
            }
        })

        initWebView()
        val strUrl = intent.getStringExtra("url") ?: ""
        if (strUrl.length > 0) {
            hasUrl.set(true)
            webView.loadUrl(strUrl)
        } else {
            start()
        }
    }

    private fun initWebView() {

        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    startAlipayActivity(url);
                } else {
                    webView.loadUrl(url);
                }
                return true;

            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                loadFailed = true
                if (ivNetwork.visibility != View.VISIBLE) {
                    ivNetwork.visibility = View.VISIBLE
                }
                toastShort("页面载入出错")
                super.onReceivedError(view, request, error)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                if (!loadFailed && ivNetwork.visibility == View.VISIBLE) {
                    ivNetwork.visibility = View.GONE
                }
                loadFailed = false
                super.onPageFinished(view, url)
            }
        }
    }

    private fun startAlipayActivity(uri: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            startActivity(intent);
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this@BrowserActivity, "未安装支付宝", Toast.LENGTH_SHORT).show()
        }

    }

    private fun start() {
        if (hasUrl.get()) {
            reloadWebView()
        } else {
            getUrlAndStart()
        }
    }

    private fun getUrlAndStart() {
        Pool.postToIo(object : Runnable {
            override fun run() {
                try {
                    val call = ApiManager.apiService.getHomeData(HomeForm("", ""))
                    val response = call.execute()
                    val res: BaseRes<HomeData> =
                        response.body() ?: throw ApiError(-1, "数据未为null")
                    if (response.body()?.code == 200) {
                        Pool.postToMain(object : Runnable {
                            override fun run() {
                                webView.loadUrl(res.data.link.privacy_agreement)
                                hasUrl.set(true)
                                if (ivNetwork.visibility == View.VISIBLE) {
                                    ivNetwork.visibility = View.GONE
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
                            toastShort("访问服务器出错")
                            if (ivNetwork.visibility == View.GONE) {
                                ivNetwork.visibility = View.VISIBLE
                            }
                        }
                    })
                }
            }
        })
    }

    private fun reloadWebView() {
        webView.reload()
    }

    fun toastShort(msg: String) {
        Toast.makeText(this@BrowserActivity, msg, Toast.LENGTH_SHORT).show()
    }

    public override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        webView.removeAllViews()
        webView.destroy();
    }

    companion object {
        fun intent(context: Context, url: String?): Intent {
            return Intent(context, BrowserActivity::class.java)
                .putExtra("url", url)
        }
    }
}
