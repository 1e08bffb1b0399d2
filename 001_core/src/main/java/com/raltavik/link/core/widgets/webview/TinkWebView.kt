package com.raltavik.link.core.widgets.webview

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.raltavik.link.core.base.Tink
import java.lang.ref.WeakReference

/**
 * The WebView of a flow, kept in Tink.webView. It restores the state held in Tink.bundle when
 * there is one, else loads [url]. Back presses go to TinkBackHandler.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun TinkWebView(url: String, onDismiss: () -> Unit) {
    BackHandler { TinkBackHandler.onBack(onDismiss) }
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient = TinkWebViewClient(context, onDismiss)
                Tink.webView = WeakReference(this)
                val state = Tink.bundle
                if (state != null) restoreState(state) else loadUrl(url)
            }
        },
    )
}
