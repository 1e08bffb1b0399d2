/*
 * Runs the start sequence that every flow shares. It registers the request, callbacks and path
 * with Tink, runs Tink's two validation checks, and builds the URL to open. It then shows that URL
 * full screen or as a bottom sheet, depending on the LaunchMode subtype.
 */
package com.raltavik.link.core.navigator

import android.app.Activity
import com.raltavik.link.core.base.Tink
import com.raltavik.link.core.data.request.RequestType
import com.raltavik.link.core.data.request.configuration.Configuration
import com.raltavik.link.core.data.response.error.TinkError
import com.raltavik.link.core.data.response.success.SuccessResponse
import com.raltavik.link.core.data.urls.UrlBuilder
import com.raltavik.link.core.extensions.showAsBottomSheet
import com.raltavik.link.core.extensions.showAsFullScreen

internal object Navigator {
    /**
     * Takes a callback of any SuccessResponse subtype: ResponseFactory builds the one that matches
     * the request, so the unchecked cast inside holds.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : SuccessResponse> startFlow(
        launchMode: LaunchMode,
        activity: Activity,
        configuration: Configuration,
        request: RequestType,
        flowIdPath: String,
        onSuccess: (T) -> Unit,
        onError: (TinkError) -> Unit
    ) {
        // The flow is registered first and both checks run next, so the URL is built and shown
        // only after those two calls return.
        Tink.initFlow(configuration, request, onSuccess as (SuccessResponse) -> Unit, onError, flowIdPath)
        Tink.validateSdkInitialization()
        Tink.validateBundle()
        // The request and flow path both go into the URL, which is why flows that share a path can
        // still open different pages.
        val urlToOpen = UrlBuilder.build(activity, flowIdPath, request)
        // Because LaunchMode is sealed with exactly FullScreen and Modal, these two branches cover
        // every mode, and its tinkAppearance goes along into the display call.
        when (launchMode) {
            is FullScreen -> activity.showAsFullScreen(launchMode, urlToOpen)
            is Modal -> activity.showAsBottomSheet(launchMode, urlToOpen)
        }
    }
}
