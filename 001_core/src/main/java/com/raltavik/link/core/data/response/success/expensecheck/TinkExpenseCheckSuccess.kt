package com.raltavik.link.core.data.response.success.expensecheck

import android.net.Uri
import com.raltavik.link.core.data.response.success.SuccessResponse
import com.raltavik.link.core.extensions.getQueryParameterOrLog

/**
 * The class keeps track of the values that are extracted from the callback URI in the success case.
 *
 * @property expenseCheckId the ID of the expense check report.
 */
data class TinkExpenseCheckSuccess(
    val expenseCheckId: String = "",
) : SuccessResponse {

    companion object {
        private const val EXPENSE_CHECK_ID = "expense_check_id"

        fun extractSuccess(uri: Uri): TinkExpenseCheckSuccess = TinkExpenseCheckSuccess(
            uri.getQueryParameterOrLog(EXPENSE_CHECK_ID)
        )
    }
}
