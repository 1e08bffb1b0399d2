/*
 * Turns a redirect URI into a typed result, either a success object or a TinkError.
 * getSuccessResponse reads the request held in Tink.request, and the runtime type of that request
 * chooses which success parser reads the URI, so that request must be assigned before the redirect
 * is handled. getErrorResponse does not look at the request and passes every URI to
 * TinkError.extractError. Both paths first write a debug line under the "tink-sdk" tag.
 */
package com.raltavik.link.core.data.response

import android.net.Uri
import android.util.Log

import com.raltavik.link.core.base.Tink
import com.raltavik.link.core.data.request.accountcheck.AccountCheckCreateReport
import com.raltavik.link.core.data.request.bundleReports.ReportsCreateReport
import com.raltavik.link.core.data.request.businessAccountCheck.BusinessAccountCheckCreateReport
import com.raltavik.link.core.data.request.businessTransactions.BusinessConnectAccountsForContinuousAccess
import com.raltavik.link.core.data.request.businessTransactions.BusinessConnectAccountsForOneTimeAccess
import com.raltavik.link.core.data.request.businessTransactions.BusinessExtendConsent
import com.raltavik.link.core.data.request.businessTransactions.BusinessUpdateConsent
import com.raltavik.link.core.data.request.expensecheck.ExpenseCheckCreateReport
import com.raltavik.link.core.data.request.incomecheck.IncomeCheckCreateReport
import com.raltavik.link.core.data.request.payment.InitiateOneTimePayment
import com.raltavik.link.core.data.request.riskInsights.RiskInsightsCreateReport
import com.raltavik.link.core.data.request.transactions.ConnectAccountsForContinuousAccess
import com.raltavik.link.core.data.request.transactions.ConnectAccountsForOneTimeAccess
import com.raltavik.link.core.data.request.transactions.ExtendConsent
import com.raltavik.link.core.data.request.transactions.UpdateConsent
import com.raltavik.link.core.data.response.error.TinkError
import com.raltavik.link.core.data.response.success.SuccessResponse
import com.raltavik.link.core.data.response.success.accountCheck.TinkAccountCheckSuccess
import com.raltavik.link.core.data.response.success.bundleReports.TinkReportsSuccess
import com.raltavik.link.core.data.response.success.businessAccountCheck.TinkBusinessAccountCheckSuccess
import com.raltavik.link.core.data.response.success.businessTransactions.TinkBusinessTransactionsSuccess
import com.raltavik.link.core.data.response.success.expensecheck.TinkExpenseCheckSuccess
import com.raltavik.link.core.data.response.success.incomecheck.TinkIncomeCheckSuccess
import com.raltavik.link.core.data.response.success.payments.TinkPaymentsSuccess
import com.raltavik.link.core.data.response.success.riskInsights.TinkRiskInsightsSuccess
import com.raltavik.link.core.data.response.success.transactions.TinkTransactionsSuccess

/**
 * Holds no state of its own; the only shared input is Tink.request, which is read again on each
 * success call.
 */
object ResponseFactory {

    /**
     * The URI goes unchanged to the chosen parser; this method reads no query parameters itself.
     */
    fun getSuccessResponse(url: Uri): SuccessResponse {
        Log.d("tink-sdk", "Building success response object from redirect_uri")
        return when (Tink.request) {
            is AccountCheckCreateReport -> TinkAccountCheckSuccess.extractSuccess(url)
            is IncomeCheckCreateReport -> TinkIncomeCheckSuccess.extractSuccess(url)
            is ExpenseCheckCreateReport -> TinkExpenseCheckSuccess.extractSuccess(url)
            is RiskInsightsCreateReport -> TinkRiskInsightsSuccess.extractSuccess(url)
            is ReportsCreateReport -> TinkReportsSuccess.extractSuccess(url)
            is ConnectAccountsForContinuousAccess,
            is ConnectAccountsForOneTimeAccess,
            is UpdateConsent,
            is ExtendConsent -> TinkTransactionsSuccess.extractSuccess(url)
            is BusinessConnectAccountsForContinuousAccess,
            is BusinessConnectAccountsForOneTimeAccess,
            is BusinessUpdateConsent,
            is BusinessExtendConsent -> TinkBusinessTransactionsSuccess.extractSuccess(url)
            is BusinessAccountCheckCreateReport -> TinkBusinessAccountCheckSuccess.extractSuccess(url)
            is InitiateOneTimePayment -> TinkPaymentsSuccess.extractSuccess(url)
            else -> TODO("Did you forget to implement the response?")
        }
    }

    /**
     * All field parsing is left to TinkError.extractError; this method adds only the debug log
     * line.
     */
    fun getErrorResponse(url: Uri): TinkError {
        Log.d("tink-sdk", "Building error response object from redirect_uri")
        return TinkError.extractError(url)
    }

}
