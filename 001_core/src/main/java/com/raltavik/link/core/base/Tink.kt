/*
 * Holds process-wide state for a single flow. initFlow stores the client ID, redirect URI,
 * request, callbacks and URL, and validateSdkInitialization throws unless the client ID and
 * redirect URI are non-blank. saveState writes the current request and the WebView's state into a
 * nested bundle. restoreState reads that bundle back, and validateBundle discards it unless its
 * stored request equals the current one, so restoring must happen before validating. resetState
 * clears everything except the WebView reference and the feature entry points.
 */
package com.raltavik.link.core.base

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import androidx.core.os.bundleOf
import com.raltavik.link.core.data.request.RequestType
import com.raltavik.link.core.data.request.configuration.Configuration
import com.raltavik.link.core.data.response.error.TinkError
import com.raltavik.link.core.data.response.success.SuccessResponse
import com.raltavik.link.core.features.accountCheck.AccountCheckImpl
import com.raltavik.link.core.features.accountCheck.TinkAccountCheck
import com.raltavik.link.core.features.businessAccountCheck.BusinessAccountCheckImpl
import com.raltavik.link.core.features.businessAccountCheck.TinkBusinessAccountCheck
import com.raltavik.link.core.features.businessTransactions.BusinessTransactionsImpl
import com.raltavik.link.core.features.businessTransactions.TinkBusinessTransactions
import com.raltavik.link.core.features.expensecheck.ExpenseCheckImpl
import com.raltavik.link.core.features.expensecheck.TinkExpenseCheck
import com.raltavik.link.core.features.incomecheck.IncomeCheckImpl
import com.raltavik.link.core.features.incomecheck.TinkIncomeCheck
import com.raltavik.link.core.features.payments.PaymentsImpl
import com.raltavik.link.core.features.payments.TinkPayments
import com.raltavik.link.core.features.reports.ReportsImpl
import com.raltavik.link.core.features.reports.TinkReports
import com.raltavik.link.core.features.riskInsights.RiskInsightsImpl
import com.raltavik.link.core.features.riskInsights.TinkRiskInsights
import com.raltavik.link.core.features.transactions.TinkTransactions
import com.raltavik.link.core.features.transactions.TransactionsImpl
import java.lang.ref.WeakReference

private const val TAG = "tink-sdk"

object Tink {
    /**
     * Key under which the nested state bundle sits inside the host's saved-instance bundle.
     */
    private const val BUNDLE_NAME = "TINK_LINK_STATE"
    /**
     * Key for the request inside the nested bundle, which validateBundle reads back to compare.
     */
    private const val BUNDLE_REQUEST_NAME = "request"

    internal var clientId: String = ""
        private set
    internal var redirectUri: String = ""
        private set
    internal var appUri: String = ""
        private set
    internal var redirectUriScheme: String = ""
        private set
    internal var redirectUriHost: String = ""
        private set
    internal var onSuccess: ((SuccessResponse) -> Unit)? = null
        private set
    internal var onError: ((TinkError) -> Unit)? = null
        private set
    internal var request: RequestType? = null
        private set
    internal var url: String? = null
        private set
    /**
     * Held weakly, so this object does not keep the WebView alive. It has no private setter, so
     * any code in the module can assign it.
     */
    internal var webView: WeakReference<WebView>? = null
    /**
     * Restored state. It is null before restoreState runs, after resetState, and when
     * validateBundle rejects it.
     */
    internal var bundle: Bundle? = null
        private set

    /**
     * Feature entry points are created once with the object, and resetState leaves them untouched.
     */
    val Transactions: TinkTransactions = TransactionsImpl()
    val BusinessTransactions: TinkBusinessTransactions = BusinessTransactionsImpl()
    val AccountCheck: TinkAccountCheck = AccountCheckImpl()
    val BusinessAccountCheck: TinkBusinessAccountCheck = BusinessAccountCheckImpl()
    val Payments: TinkPayments = PaymentsImpl()
    val IncomeCheck: TinkIncomeCheck = IncomeCheckImpl()
    val ExpenseCheck: TinkExpenseCheck = ExpenseCheckImpl()
    val RiskInsights: TinkRiskInsights = RiskInsightsImpl()
    val Reports: TinkReports = ReportsImpl()

    // Stores the redirect URI and derives its scheme, host and the app URI from it.
    private fun setRedirectUri(value: String) {
        redirectUri = value
        redirectUriScheme = Uri.parse(redirectUri).scheme.orEmpty()
        redirectUriHost = Uri.parse(redirectUri).host.orEmpty()
        appUri = redirectUri
    }

    fun saveState(outState: Bundle) {
        // If request is null, the bundle still carries the key with a null value.
        val bundle = bundleOf(BUNDLE_REQUEST_NAME to request)
        (webView?.get())?.saveState(bundle)
        Log.d(TAG, "saveState: Saving state: $bundle")
        outState.putBundle(BUNDLE_NAME, bundle)
    }

    fun restoreState(inState: Bundle) {
        Log.d(TAG, "restoreState: Restoring state from bundle: $inState")
        // getBundle returns null when the key is absent, so an unrelated saved state leaves bundle
        // null.
        bundle = inState.getBundle(BUNDLE_NAME)
        Log.d(TAG, "restoreState: Got following state: $bundle")
    }

    fun resetState() {
        Log.d(TAG, "resetState: Resetting state")
        clientId = ""
        setRedirectUri(value = "")
        request = null
        onSuccess = null
        onError = null
        url = null
        bundle = null
    }

    // Drops the restored state when it was saved for a different request.
    internal fun validateBundle() {
        Log.d(TAG, "validateBundle: Validating Bundle")

        // Uses equals, which for data-class requests compares field by field. A bundle saved for
        // an identical request is kept. If both sides are null the check passes, and a missing
        // bundle stays null.
        val isBundleValid = bundle?.getParcelable<RequestType>(BUNDLE_REQUEST_NAME) == request

        if (isBundleValid.not()) {
            Log.d(TAG, "validateBundle: Bundle is invalid")
            bundle = null
        }
    }

    /**
     * Overwrites every flow field but not bundle, so a restored bundle survives until
     * validateBundle checks it against the new request.
     */
    internal fun initFlow(
        configuration: Configuration,
        request: RequestType,
        onSuccess: (SuccessResponse) -> Unit,
        onError: (TinkError) -> Unit,
        url: String
    ) {
        clientId = configuration.clientId
        setRedirectUri(value = configuration.redirectUri)
        this.request = request
        this.onSuccess = onSuccess
        this.onError = onError
        this.url = url
    }

    internal fun validateSdkInitialization() {
        // isBlank treats whitespace-only values as missing, so a fresh or reset object fails this
        // check.
        if (clientId.isBlank() || redirectUri.isBlank()) {
            throw IllegalStateException("SDK no initialized properly")
        }
    }
}
