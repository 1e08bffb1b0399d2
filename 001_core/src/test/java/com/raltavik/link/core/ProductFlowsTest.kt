/*
 * Drives every product flow end to end in a Robolectric host activity and checks three things: the
 * address the WebView opens, the callback value produced by a redirect, and that the flow's screen
 * is removed afterwards. The shared helper runFlow takes a Start lambda, which adapts one product
 * method to a single signature, so each test supplies only a path, one request parameter and a
 * redirect query. Each flow call records into a single captured result, and the tests compare that
 * value with the expected success object or parse it as a TinkError. A final test checks that an
 * invalid configuration throws before any screen is added.
 */
package com.raltavik.link.core

import android.app.Activity
import android.net.Uri
import com.raltavik.link.core.base.Tink
import com.raltavik.link.core.data.request.accountcheck.AccountCheckCreateReport
import com.raltavik.link.core.data.request.bundleReports.AccountDialogType
import com.raltavik.link.core.data.request.bundleReports.ReportType
import com.raltavik.link.core.data.request.bundleReports.ReportsCreateReport
import com.raltavik.link.core.data.request.bundleReports.ReportsRefreshableItem
import com.raltavik.link.core.data.request.businessAccountCheck.BusinessAccountCheckCreateReport
import com.raltavik.link.core.data.request.businessTransactions.BusinessConnectAccountsForOneTimeAccess
import com.raltavik.link.core.data.request.businessTransactions.BusinessExtendConsent
import com.raltavik.link.core.data.request.businessTransactions.BusinessUpdateConsent
import com.raltavik.link.core.data.request.common.Market
import com.raltavik.link.core.data.request.configuration.Configuration
import com.raltavik.link.core.data.request.expensecheck.ExpenseCheckCreateReport
import com.raltavik.link.core.data.request.incomecheck.IncomeCheckCreateReport
import com.raltavik.link.core.data.request.payment.InitiateOneTimePayment
import com.raltavik.link.core.data.request.riskInsights.RiskInsightsCreateReport
import com.raltavik.link.core.data.request.transactions.ConnectAccountsForContinuousAccess
import com.raltavik.link.core.data.request.transactions.ExtendConsent
import com.raltavik.link.core.data.request.transactions.UpdateConsent
import com.raltavik.link.core.data.response.error.AuthenticationErrorType
import com.raltavik.link.core.data.response.error.ErrorStatus
import com.raltavik.link.core.data.response.error.ProviderErrorReason
import com.raltavik.link.core.data.response.error.TinkError
import com.raltavik.link.core.data.response.success.accountCheck.TinkAccountCheckSuccess
import com.raltavik.link.core.data.response.success.bundleReports.TinkReportsSuccess
import com.raltavik.link.core.data.response.success.businessAccountCheck.TinkBusinessAccountCheckSuccess
import com.raltavik.link.core.data.response.success.businessTransactions.TinkBusinessTransactionsSuccess
import com.raltavik.link.core.data.response.success.expensecheck.TinkExpenseCheckSuccess
import com.raltavik.link.core.data.response.success.incomecheck.TinkIncomeCheckSuccess
import com.raltavik.link.core.data.response.success.payments.TinkPaymentsSuccess
import com.raltavik.link.core.data.response.success.riskInsights.TinkRiskInsightsSuccess
import com.raltavik.link.core.data.response.success.transactions.TinkTransactionsSuccess
import com.raltavik.link.core.navigator.LaunchMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Signature that all product start methods share once configuration and request are bound:
 * activity, launch mode, success callback and error callback, so runFlow can call any product the
 * same way.
 */
private typealias Start<T> = (Activity, LaunchMode, (T) -> Unit, (TinkError) -> Unit) -> Unit

@RunWith(RobolectricTestRunner::class)
class ProductFlowsTest {
    /**
     * Market passed to most requests here; the error test expects it to appear in the address as
     * market=SE.
     */
    private val se = Market("SE")

    /**
     * Starts a flow as a host app does and checks that its WebView opened the flow's path with
     * [parameter] from the request; then ends it with a redirect carrying [query] and returns what
     * a callback received, once the flow's screen is gone.
     */
    private fun <T> runFlow(path: String, parameter: Pair<String, String>, query: String, start: Start<T>): Any? {
        // The activity is checked again after the redirect, when its content must hold only
        // hostView.
        val activity = startHost()
        var result: Any? = null
        // Both callbacks write to the same variable, so the returned value shows by its type which
        // callback fired; the error test depends on this when it casts the result to TinkError.
        start(activity, fullScreen, { result = it }, { result = it })
        // webView is read after the start call; the flow must already have opened its page by then
        // for loadedUrl to be checked.
        val webView = activity.webView()
        val opened = Uri.parse(webView.loadedUrl)
        // clearQuery removes every parameter so only scheme, host and path are compared; the flow
        // is expected to add the https scheme itself.
        assertEquals("https://link.raltavik.com/1.0/$path", opened.buildUpon().clearQuery().toString())
        // Every flow must carry the client id from the test configuration, whatever the product.
        assertEquals("client-1", opened.getQueryParameter("client_id"))
        // Each product is checked through one parameter taken from its own request, for example
        // authorization_code=a-1 for continuous access.
        assertEquals(parameter.second, opened.getQueryParameter(parameter.first))
        // A redirect to the configured callback is expected to be intercepted, so navigate returns
        // true, and the callback fires before navigate returns; that is why result is already set
        // on the next lines.
        assertTrue(webView.navigate("exampleapp://callback?$query"))
        // Compares every child of content, not only the count, so the check fails if the flow
        // screen stays or if hostView was replaced.
        assertEquals(listOf(activity.hostView), (0 until activity.content.childCount).map { activity.content.getChildAt(it) })
        return result
    }

    @Test
    fun transactionsFlowsEndWithTheCodeAndCredentials() {
        // One success value serves all three flows because the redirect query is the same; code
        // and credentials_id map onto its two fields.
        val success = TinkTransactionsSuccess("c-1", "cr-1")
        val query = "code=c-1&credentials_id=cr-1"
        assertEquals(success, runFlow<TinkTransactionsSuccess>("transactions/connect-accounts", "authorization_code" to "a-1", query) { a, m, s, e ->
            Tink.Transactions.connectAccountsForContinuousAccess(a, configuration, ConnectAccountsForContinuousAccess("a-1", se), m, s, e)
        })
        // Update and extend consent are checked through credentials_id, while connect accounts is
        // checked through authorization_code.
        assertEquals(success, runFlow<TinkTransactionsSuccess>("transactions/update-consent", "credentials_id" to "cr-1", query) { a, m, s, e ->
            Tink.Transactions.updateConsent(a, configuration, UpdateConsent("a-1", "cr-1"), m, s, e)
        })
        assertEquals(success, runFlow<TinkTransactionsSuccess>("transactions/extend-consent", "credentials_id" to "cr-1", query) { a, m, s, e ->
            Tink.Transactions.extendConsent(a, configuration, ExtendConsent("a-1", "cr-1"), m, s, e)
        })
    }

    @Test
    fun businessTransactionsFlowsEndWithTheCodeAndCredentials() {
        val success = TinkBusinessTransactionsSuccess("c-2", "cr-2")
        val query = "code=c-2&credentials_id=cr-2"
        // This request holds only a market, so market=NL is the one parameter that can show that
        // the request reached the address.
        assertEquals(success, runFlow<TinkBusinessTransactionsSuccess>("business-transactions/connect-accounts", "market" to "NL", query) { a, m, s, e ->
            Tink.BusinessTransactions.connectAccountsForOneTimeAccess(a, configuration, BusinessConnectAccountsForOneTimeAccess(Market("NL")), m, s, e)
        })
        // Unlike the consumer consent flows, the business update and extend flows are checked
        // through authorization_code.
        assertEquals(success, runFlow<TinkBusinessTransactionsSuccess>("business-transactions/update-consent", "authorization_code" to "a-2", query) { a, m, s, e ->
            Tink.BusinessTransactions.updateConsent(a, configuration, BusinessUpdateConsent("a-2", "cr-2"), m, s, e)
        })
        assertEquals(success, runFlow<TinkBusinessTransactionsSuccess>("business-transactions/extend-consent", "authorization_code" to "a-2", query) { a, m, s, e ->
            Tink.BusinessTransactions.extendConsent(a, configuration, BusinessExtendConsent("a-2", "cr-2"), m, s, e)
        })
    }

    @Test
    fun accountCheckEndsWithItsReport() {
        // Only inputProvider is set besides the market; the address must carry it in snake case as
        // input_provider.
        val request = AccountCheckCreateReport(se, inputProvider = "demo-bank")
        assertEquals(TinkAccountCheckSuccess("r-1"), runFlow<TinkAccountCheckSuccess>(
            "account-check/create-report", "input_provider" to "demo-bank", "account_verification_report_id=r-1"
        ) { a, m, s, e -> Tink.AccountCheck.createReport(a, configuration, request, m, s, e) })
    }

    @Test
    fun businessAccountCheckEndsWithItsReport() {
        val request = BusinessAccountCheckCreateReport(se, financialInstitutionId = "fi-1")
        assertEquals(TinkBusinessAccountCheckSuccess("br-1"), runFlow<TinkBusinessAccountCheckSuccess>(
            "business-account-check/create-report", "financial_institution_id" to "fi-1",
            "business_account_verification_report_id=br-1"
        ) { a, m, s, e -> Tink.BusinessAccountCheck.createReport(a, configuration, request, m, s, e) })
    }

    @Test
    fun paymentEndsWithItsPaymentRequest() {
        // The payment request id appears both in the opened address and in the redirect, and the
        // success holds the value from the redirect.
        assertEquals(TinkPaymentsSuccess("p-1"), runFlow<TinkPaymentsSuccess>(
            "payments/one-time-payment", "payment_request_id" to "p-1", "payment_request_id=p-1"
        ) { a, m, s, e -> Tink.Payments.initiateOneTimePayment(a, configuration, InitiateOneTimePayment("p-1", se), m, s, e) })
    }

    @Test
    fun incomeCheckEndsWithItsReport() {
        val request = IncomeCheckCreateReport(se, externalReference = "ref-1")
        assertEquals(TinkIncomeCheckSuccess("i-1"), runFlow<TinkIncomeCheckSuccess>(
            "income-check/create-report", "external_reference" to "ref-1", "income_check_id=i-1"
        ) { a, m, s, e -> Tink.IncomeCheck.createReport(a, configuration, request, m, s, e) })
    }

    @Test
    fun expenseCheckEndsWithItsReport() {
        val request = ExpenseCheckCreateReport(se, externalReference = "ref-2")
        assertEquals(TinkExpenseCheckSuccess("x-1"), runFlow<TinkExpenseCheckSuccess>(
            "expense-check/create-report", "external_reference" to "ref-2", "expense_check_id=x-1"
        ) { a, m, s, e -> Tink.ExpenseCheck.createReport(a, configuration, request, m, s, e) })
    }

    @Test
    fun riskInsightsEndsWithItsReport() {
        val request = RiskInsightsCreateReport(se, sessionId = "s-1")
        assertEquals(TinkRiskInsightsSuccess("ri-1"), runFlow<TinkRiskInsightsSuccess>(
            "risk-insights/create-report", "session_id" to "s-1", "risk_insights_id=ri-1"
        ) { a, m, s, e -> Tink.RiskInsights.createReport(a, configuration, request, m, s, e) })
    }

    @Test
    fun reportsEndWithTheirReports() {
        val request = ReportsCreateReport(
            listOf(ReportType.TRANSACTION_REPORT, ReportType.ACCOUNT_VERIFICATION_REPORT),
            listOf(ReportsRefreshableItem.IDENTITY_DATA), AccountDialogType.SINGLE
        )
        // report_types lists the types comma-joined in request order; the success is expected to
        // hold both report ids taken from the redirect query.
        assertEquals(TinkReportsSuccess("av-1", "tr-1"), runFlow<TinkReportsSuccess>(
            "reports/create-report", "report_types" to "TRANSACTION_REPORT,ACCOUNT_VERIFICATION_REPORT",
            "account_verification_report_id=av-1&transaction_report_id=tr-1"
        ) { a, m, s, e -> Tink.Reports.createReport(a, configuration, request, m, s, e) })
    }

    @Test
    fun errorRedirectEndsWithTheParsedError() {
        // The redirect carries error, not a success id, so the error callback must fire; if the
        // success callback fired instead, the cast throws ClassCastException and the test fails.
        val error = runFlow<TinkAccountCheckSuccess>(
            "account-check/create-report", "market" to "SE",
            "error=AUTHENTICATION_ERROR&error_type=PROVIDER_ERROR&error_reason=PROVIDER_UNAVAILABLE&tracking_id=t-1"
        ) { a, m, s, e -> Tink.AccountCheck.createReport(a, configuration, AccountCheckCreateReport(se), m, s, e) } as TinkError
        // error_type and error_reason are parsed into typed values: AUTHENTICATION_ERROR with
        // PROVIDER_ERROR gives a ProviderError whose reason is PROVIDER_UNAVAILABLE.
        val type = (error.code as ErrorStatus.AuthenticationError).errorType as AuthenticationErrorType.ProviderError
        assertEquals(ProviderErrorReason.PROVIDER_UNAVAILABLE, type.reason)
        // Besides the typed code, the raw strings of error and error_reason and the tracking id
        // are kept as they arrived.
        assertEquals(listOf("AUTHENTICATION_ERROR", "PROVIDER_UNAVAILABLE", "t-1"), listOf(error.errorStatus, error.errorReason, error.trackingId))
    }

    @Test
    fun blankConfigurationThrowsAndOpensNothing() {
        val activity = startHost()
        // A whitespace-only client id and an empty redirect uri are each treated as blank.
        for (blank in listOf(Configuration(" ", "exampleapp://callback"), Configuration("client-1", ""))) {
            assertThrows(IllegalStateException::class.java) {
                Tink.AccountCheck.createReport(activity, blank, AccountCheckCreateReport(se), fullScreen, {}, {})
            }
            // Content still holds just the host view, so the check runs before any screen is
            // added; repeating it each time round the loop also shows the first failure left
            // nothing behind.
            assertEquals(1, activity.content.childCount)
        }
    }
}
