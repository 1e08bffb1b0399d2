/*
 * Carries out the risk-insights create-report operation by handing its arguments unchanged to
 * Navigator.startFlow. The class holds no state and the method returns nothing, so the outcome
 * reaches the caller only through onSuccess or onError.
 */
package com.raltavik.link.core.features.riskInsights

import android.app.Activity
import com.raltavik.link.core.data.request.riskInsights.RiskInsightsCreateReport
import com.raltavik.link.core.data.request.configuration.Configuration
import com.raltavik.link.core.data.response.error.TinkError
import com.raltavik.link.core.data.response.success.riskInsights.TinkRiskInsightsSuccess
import com.raltavik.link.core.navigator.LaunchMode
import com.raltavik.link.core.navigator.Navigator

/**
 * Every argument passes unchanged to Navigator.startFlow; the flowIdPath is what makes this the
 * risk-insights/create-report flow.
 */
class RiskInsightsImpl : TinkRiskInsights {
    /**
     * A TinkRiskInsightsSuccess built by its extractSuccess takes riskInsightsId from the
     * risk_insights_id query value, falling back to an empty string, with only a log line, when it
     * is missing.
     */
    override fun createReport(
        activity: Activity,
        configuration: Configuration,
        request: RiskInsightsCreateReport,
        launchMode: LaunchMode,
        onSuccess: (TinkRiskInsightsSuccess) -> Unit,
        onError: (TinkError) -> Unit
    ) {
        Navigator.startFlow(
            launchMode = launchMode,
            activity = activity,
            configuration = configuration,
            request = request,
            flowIdPath = "link.raltavik.com/1.0/risk-insights/create-report",
            onSuccess = onSuccess,
            onError = onError
        )
    }
}
