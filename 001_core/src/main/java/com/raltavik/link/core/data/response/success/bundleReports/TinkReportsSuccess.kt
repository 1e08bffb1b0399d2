package com.raltavik.link.core.data.response.success.bundleReports

import android.net.Uri
import android.util.Log
import com.raltavik.link.core.data.response.success.SuccessResponse

/**
 * The class keeps track of the values that are extracted from the callback URI in the success case.
 *
 * @property accountVerificationReportId the ID of the account verification report.
 * @property transactionReportId the ID of the transaction report.
 */
data class TinkReportsSuccess(
    val accountVerificationReportId: String = "",
    val transactionReportId: String = "",
) : SuccessResponse {

    companion object {
        private const val ACCOUNT_VERIFICATION_REPORT_ID = "account_verification_report_id"
        private const val TRANSACTION_REPORT_ID = "transaction_report_id"

        fun extractSuccess(uri: Uri): TinkReportsSuccess {
            val accountVerificationReportId = uri.getQueryParameter(ACCOUNT_VERIFICATION_REPORT_ID).orEmpty()
            // Each parameter is read separately, and a missing one becomes an empty string.
            val transactionReportId = uri.getQueryParameter(TRANSACTION_REPORT_ID).orEmpty()

            // Logs only when both IDs are empty. One ID is enough, so either field may still be
            // empty in the returned result.
            if (accountVerificationReportId.isEmpty() && transactionReportId.isEmpty()) {
                Log.e("tink-sdk", "neither accountVerificationReportId or transactionReportId has value")
            }

            return TinkReportsSuccess(accountVerificationReportId, transactionReportId)
        }
    }
}
