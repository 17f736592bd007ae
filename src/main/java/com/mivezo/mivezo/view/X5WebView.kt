/*
 * Lets layouts inflate the X5 SDK's WebView through its context-and-attributes constructor.
 */
package com.mivezo.mivezo.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebView

class X5WebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs)
