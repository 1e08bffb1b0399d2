package com.raltavik.link.core.widgets.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.raltavik.link.core.base.Tink
import com.raltavik.link.core.data.response.ResponseFactory
import com.raltavik.link.core.redirection.RedirectionHelper

internal class TinkWebViewClient(
    val context: Context,
    val onDismiss: () -> Unit
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request falls back to the default WebViewClient behaviour.
        val uri = request?.url
            ?: return super.shouldOverrideUrlLoading(view, request)
        Log.d("tink-sdk", "shouldOverrideUrlLoading() with url=$uri")

        // Branch order matters: a Uri on link.raltavik.com stays in the WebView even if it also
        // matches the redirect scheme and host.
        return when {
            /**
             * Do not override navigation specific to the app and its callbacks.
             */
            uri.host == "link.raltavik.com" -> {
                Log.d("tink-sdk", "Keep SDK navigation within the WebView")
                false
            }
            /**
             * Redirect Uri caught: report the result and close the SDK
             */
            isFinalStep(uri) -> {
                Log.d("tink-sdk", "redirect_uri received")
                // Only an "error" query parameter marks failure. "?code=1" is success, but
                // "?error=" with an empty value is an error.
                if (isCompletedWithSuccess(uri)) {
                    executeSuccessCallback(uri)
                } else {
                    executeErrorCallback(uri)
                }
                // Both outcomes reset state and dismiss after the callback has run.
                Tink.resetState()
                onDismiss()
                true
            }
            /**
             * Override any other navigation and continue it in the external app
             */
            else -> {
                try {
                    Log.d("tink-sdk", "Continue navigation in external app")
                    RedirectionHelper.redirectToThirdPartyApp(uri, context)
                } catch (exception: ActivityNotFoundException) {
                    Log.d("tink-sdk", "No apps found that can handle the redirect")
                }
                // Returns true even when no app could open the Uri, so the WebView never loads it
                // itself.
                true
            }
        }
    }

    private fun executeSuccessCallback(uri: Uri) {
        Log.d("tink-sdk", "Flow completed successfully with $uri")
        val successResponse = ResponseFactory.getSuccessResponse(uri)
        Tink.onSuccess?.invoke(successResponse)
    }

    private fun executeErrorCallback(uri: Uri) {
        Log.d("tink-sdk", "Flow completed with error: $uri")
        val errorResponse = ResponseFactory.getErrorResponse(uri)
        Tink.onError?.invoke(errorResponse)
    }

    /**
     * A final step occurs when redirect Uri is caught.
     * Check if scheme and host matches the data from integrator
     */
    internal fun isFinalStep(url: Uri): Boolean {
        // Only scheme and host are compared; path and query are ignored.
        return url.scheme == Tink.redirectUriScheme && url.host == Tink.redirectUriHost
    }

    /**
     * Determines if completing the flow represents success.
     *
     * The flow counts as successful when the redirect Uri has no "error" query parameter.
     */
    internal fun isCompletedWithSuccess(url: Uri) = url.getQueryParameter("error") == null
}
