/*
 * Handles a back press for the SDK's WebView. It ignores the press while the keyboard is showing,
 * steps back in the WebView's history when it can, and otherwise reports a user-cancelled error
 * through Tink.onError, clears Tink state and calls onDismiss.
 */
package com.raltavik.link.core.widgets.webview

import android.util.Log
import com.raltavik.link.core.base.Tink
import com.raltavik.link.core.data.response.error.ErrorStatus
import com.raltavik.link.core.data.response.error.TinkError
import com.raltavik.link.core.extensions.isKeyboardHidden

internal object TinkBackHandler {

    fun onBack(onDismiss: () -> Unit) {
        val webView = Tink.webView?.get()
        // With no WebView, the keyboard counts as hidden, so the press falls through to
        // cancellation.
        val isKeyboardHidden = webView?.isKeyboardHidden() ?: true
        if (!isKeyboardHidden) return

        when {
            webView != null && webView.canGoBack() -> webView.goBack()
            else -> {
                Log.d("tink-sdk", "User terminated the SDK")
                Tink.onError?.invoke(
                    TinkError(
                        ErrorStatus.UserCancelled("USER_CANCELLED"),
                        "USER_CANCELLED",
                        "USER_CANCELLED",
                        null,
                        "We're sorry, an error has occurred"
                    )
                )
                Tink.resetState()
                onDismiss()
            }
        }
    }
}
