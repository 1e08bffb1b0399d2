package com.raltavik.link.core.data.response.success.riskInsights

import android.net.Uri
import com.raltavik.link.core.data.response.success.SuccessResponse
import com.raltavik.link.core.extensions.getQueryParameterOrLog

/**
 * The class keeps track of the values that are extracted from the callback URI in the success case.
 *
 * @property riskInsightsId the ID of the risk insights report.
 */
data class TinkRiskInsightsSuccess(
    val riskInsightsId: String = "",
) : SuccessResponse {

    companion object {
        private const val RISK_INSIGHTS_ID = "risk_insights_id"

        fun extractSuccess(uri: Uri): TinkRiskInsightsSuccess = TinkRiskInsightsSuccess(
            uri.getQueryParameterOrLog(RISK_INSIGHTS_ID)
        )
    }
}
