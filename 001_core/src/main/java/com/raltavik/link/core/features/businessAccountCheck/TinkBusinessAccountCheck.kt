package com.raltavik.link.core.features.businessAccountCheck

import android.app.Activity
import com.raltavik.link.core.data.request.businessAccountCheck.BusinessAccountCheckCreateReport
import com.raltavik.link.core.data.request.configuration.Configuration
import com.raltavik.link.core.data.response.error.TinkError
import com.raltavik.link.core.data.response.success.businessAccountCheck.TinkBusinessAccountCheckSuccess
import com.raltavik.link.core.navigator.LaunchMode

/**
 * The business account-check product offers a single create-report operation.
 * BusinessAccountCheckImpl starts it through Navigator with its own path. The success type is
 * TinkBusinessAccountCheckSuccess rather than the consumer account-check result.
 */
interface TinkBusinessAccountCheck {
    /**
     *
     * Starting a create report flow
     * @param activity is the activity the flow is started from
     * @param configuration is your Link configuration
     * @param request is your request type with the necessary fields for the flow
     * @param launchMode is how the flow is launched
     * @param onSuccess is called when the flow succeeds
     * @param onError is called when the flow fails
     */
    fun createReport(
        activity: Activity,
        configuration: Configuration,
        request: BusinessAccountCheckCreateReport,
        launchMode: LaunchMode,
        onSuccess: (TinkBusinessAccountCheckSuccess) -> Unit,
        onError: (TinkError) -> Unit
    )
}
