package com.raltavik.link.core.data.response.success.accountCheck

import android.net.Uri
import android.util.Log
import com.raltavik.link.core.data.response.success.SuccessResponse

/**
 * The class keeps track of the values that are extracted from the callback URI in the success case.
 *
 * @property accountVerificationReportId the ID of the account verification report.
 */
data class TinkAccountCheckSuccess(
    val accountVerificationReportId: String = "",
) : SuccessResponse {

    companion object {
        private const val ACCOUNT_VERIFICATION_REPORT_ID = "account_verification_report_id"

        fun extractSuccess(uri: Uri): TinkAccountCheckSuccess {
            // orEmpty maps an absent query parameter to an empty string.
            val accountVerificationReportId = uri.getQueryParameter(ACCOUNT_VERIFICATION_REPORT_ID).orEmpty()
            // A missing or empty ID is only logged, never thrown, so callers must check the
            // returned ID for emptiness.
            if (accountVerificationReportId.isEmpty()) {
                Log.e("tink-sdk", "Received empty $ACCOUNT_VERIFICATION_REPORT_ID in redirectUri = $uri")
            }
            return TinkAccountCheckSuccess(accountVerificationReportId)
        }
    }
}
