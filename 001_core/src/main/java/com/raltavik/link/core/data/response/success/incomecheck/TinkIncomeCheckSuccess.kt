package com.raltavik.link.core.data.response.success.incomecheck

import android.net.Uri
import com.raltavik.link.core.data.response.success.SuccessResponse
import com.raltavik.link.core.extensions.getQueryParameterOrLog

/**
 * The class keeps track of the values that are extracted from the callback URI in the success case.
 *
 * @property incomeCheckId the ID of the income check report.
 */
data class TinkIncomeCheckSuccess(
    val incomeCheckId: String = "",
) : SuccessResponse {

    companion object {
        private const val INCOME_CHECK_ID = "income_check_id"

        fun extractSuccess(uri: Uri): TinkIncomeCheckSuccess = TinkIncomeCheckSuccess(
            uri.getQueryParameterOrLog(INCOME_CHECK_ID)
        )
    }
}
