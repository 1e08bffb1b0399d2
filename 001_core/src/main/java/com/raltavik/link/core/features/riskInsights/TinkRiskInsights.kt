package com.raltavik.link.core.features.riskInsights

import android.app.Activity
import com.raltavik.link.core.data.request.riskInsights.RiskInsightsCreateReport
import com.raltavik.link.core.data.request.configuration.Configuration
import com.raltavik.link.core.data.response.error.TinkError
import com.raltavik.link.core.data.response.success.riskInsights.TinkRiskInsightsSuccess
import com.raltavik.link.core.navigator.LaunchMode

/**
 * The risk-insights product offers a single create-report operation. RiskInsightsImpl starts it
 * through Navigator with the risk-insights path, and onSuccess receives a TinkRiskInsightsSuccess.
 */
interface TinkRiskInsights {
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
        request: RiskInsightsCreateReport,
        launchMode: LaunchMode,
        onSuccess: (TinkRiskInsightsSuccess) -> Unit,
        onError: (TinkError) -> Unit
    )
}
