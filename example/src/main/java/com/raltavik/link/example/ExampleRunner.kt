package com.raltavik.link.example

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.system.exitProcess

/**
 * Does the host's part and no more: under Robolectric, the Android host here, it starts
 * ExampleActivity, prints the address that the flow's WebView opened, then hands each redirect
 * given on the command line to that WebView's client, as the web flow would make it. Robolectric's
 * WebView loads no page, so the command line stands in for the web flow. A flow that has ended is
 * started again for the next redirect.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ExampleRunner {
    private fun View.findWebView(): WebView? = when (this) {
        is WebView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findWebView() }
        else -> null
    }

    private fun startFlow(): WebView {
        val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.window.decorView.findWebView()!!.also {
            println("WebView opened: ${shadowOf(it).lastLoadedUrl}")
        }
    }

    @Test
    fun run() {
        var webView = startFlow()
        for (redirect in System.getProperty(REDIRECTS).split(' ').filter { it.isNotEmpty() }) {
            if (!webView.isAttachedToWindow) webView = startFlow()
            println("Redirect: $redirect")
            val request = object : WebResourceRequest {
                override fun getUrl(): Uri = Uri.parse(redirect)
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = true
                override fun getMethod() = "GET"
                override fun getRequestHeaders(): Map<String, String> = emptyMap()
            }
            val overridden = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request)
            shadowOf(Looper.getMainLooper()).idle()
            when {
                !overridden -> println("Kept in the WebView")
                webView.isAttachedToWindow -> println("Handed to another app")
            }
        }
    }
}

private const val REDIRECTS = "example.redirects"

fun main(args: Array<String>) {
    System.setProperty("robolectric.usePreinstrumentedJars", "false")
    System.setProperty(REDIRECTS, args.joinToString(" "))
    val result = JUnitCore().run(ExampleRunner::class.java)
    result.failures.forEach { System.err.println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
