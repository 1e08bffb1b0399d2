package com.raltavik.link.core.features.incomecheck

import android.app.Activity
import com.raltavik.link.core.data.request.incomecheck.IncomeCheckCreateReport
import com.raltavik.link.core.data.request.configuration.Configuration
import com.raltavik.link.core.data.response.error.TinkError
import com.raltavik.link.core.data.response.success.incomecheck.TinkIncomeCheckSuccess
import com.raltavik.link.core.navigator.LaunchMode

/**
 * The income-check product offers a single create-report operation. IncomeCheckImpl starts it
 * through Navigator with the income-check path, and onSuccess receives a TinkIncomeCheckSuccess.
 */
interface TinkIncomeCheck {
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
        request: IncomeCheckCreateReport,
        launchMode: LaunchMode,
        onSuccess: (TinkIncomeCheckSuccess) -> Unit,
        onError: (TinkError) -> Unit
    )
}
