package com.raltavik.link.core.data.response.success.businessAccountCheck

import android.net.Uri
import android.util.Log
import com.raltavik.link.core.data.response.success.SuccessResponse

/**
 * The class keeps track of the values extracted from the callback URI in the success case.
 *
 * @property businessAccountVerificationReportId the ID of the business account verification report.
 */
data class TinkBusinessAccountCheckSuccess(
    val businessAccountVerificationReportId: String = "",
) : SuccessResponse {

    companion object {
        private const val BUSINESS_ACCOUNT_VERIFICATION_REPORT_ID = "business_account_verification_report_id"

        fun extractSuccess(uri: Uri): TinkBusinessAccountCheckSuccess {
            // A missing query parameter yields an empty string rather than null.
            val businessAccountVerificationReportId =
                uri.getQueryParameter(BUSINESS_ACCOUNT_VERIFICATION_REPORT_ID).orEmpty()

            // An empty ID is logged with the full redirect URI but not rejected, so the returned
            // object may hold an empty ID.
            if (businessAccountVerificationReportId.isEmpty()) {
                Log.e("tink-sdk", "Received empty $BUSINESS_ACCOUNT_VERIFICATION_REPORT_ID in redirectUri = $uri")
            }

            return TinkBusinessAccountCheckSuccess(businessAccountVerificationReportId)
        }
    }
}
