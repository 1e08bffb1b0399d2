/*
 * Checks the rules behind the flows without opening any screen: how a request becomes a query
 * address, how error strings parse, which redirects end a flow, and how saved state is kept or
 * cleared. Every test first sets the global flow state through Tink.initFlow, because the address
 * builder and the WebView client read the client id and the redirect uri from that state and not
 * from the request. The state test then drives restoreState, validateBundle and resetState in
 * order and reads the fields of Tink directly.
 */
package com.raltavik.link.core

import android.net.Uri
import android.os.Bundle
import com.raltavik.link.core.base.Tink
import com.raltavik.link.core.data.request.RequestType
import com.raltavik.link.core.data.request.businessTransactions.BusinessConnectAccountsForContinuousAccess
import com.raltavik.link.core.data.request.common.Market
import com.raltavik.link.core.data.request.transactions.ExtendConsent
import com.raltavik.link.core.data.request.transactions.RefreshableItem
import com.raltavik.link.core.data.request.transactions.UpdateConsent
import com.raltavik.link.core.data.response.error.AuthenticationErrorType
import com.raltavik.link.core.data.response.error.BadRequestErrorReason
import com.raltavik.link.core.data.response.error.ErrorStatus
import com.raltavik.link.core.data.response.error.InternalErrorReason
import com.raltavik.link.core.data.response.error.TemporaryErrorReason
import com.raltavik.link.core.data.response.error.UserLoginErrorReason
import com.raltavik.link.core.data.urls.UrlBuilder
import com.raltavik.link.core.widgets.webview.TinkWebViewClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    /**
     * Application context used for building addresses and for the WebView client; the night check
     * fetches it again once the qualifiers change.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Sets the global client id, redirect uri and request with no-op callbacks; the url has no
     * scheme, as the product paths do.
     */
    private fun initFlow(request: RequestType) =
        Tink.initFlow(configuration, request, {}, {}, "link.raltavik.com/1.0/test")

    @Test
    fun addressCarriesTheRequestInSnakeCaseWithoutEmptyValuesAndTheTheme() {
        val request = BusinessConnectAccountsForContinuousAccess(
            "auth-1", Market("SE"), Locale("sv", "SE"),
            listOf(RefreshableItem.CHECKING_ACCOUNTS, RefreshableItem.SAVING_TRANSACTIONS), sessionId = "s-1"
        )
        // Must run before build: client_id and redirect_uri in the expected query come from this
        // state, not from the request.
        initFlow(request)
        val address = Uri.parse(UrlBuilder.build(context, "link.raltavik.com/1.0/business-transactions/connect-accounts", request))
        assertEquals("https://link.raltavik.com/1.0/business-transactions/connect-accounts", address.buildUpon().clearQuery().toString())
        // Expected: camelCase fields become snake_case keys, the locale becomes the tag sv-SE, the
        // lists are comma-joined in order, parameters the request leaves unset are absent, and
        // theme follows day mode.
        assertEquals(
            mapOf(
                "client_id" to "client-1", "redirect_uri" to "exampleapp://callback", "authorization_code" to "auth-1",
                "market" to "SE", "locale" to "sv-SE", "refreshable_items" to "CHECKING_ACCOUNTS,SAVING_TRANSACTIONS",
                "session_id" to "s-1", "theme" to "light",
            ),
            address.queryParameterNames.associateWith { address.getQueryParameter(it) }
        )
        // Switches the environment to night; the application is fetched again so build sees the
        // night configuration, which must turn theme into dark.
        RuntimeEnvironment.setQualifiers("+night")
        val night = Uri.parse(UrlBuilder.build(RuntimeEnvironment.getApplication(), "link.raltavik.com/1.0/x", request))
        assertEquals("dark", night.getQueryParameter("theme"))
    }

    @Test
    fun errorStatusParsingFallsBackForUnknownAndNullValues() {
        // Without an error status the result is Undefined, even when type and reason are valid.
        assertSame(ErrorStatus.Undefined, ErrorStatus.from(null, "PROVIDER_ERROR", "PROVIDER_UNAVAILABLE"))
        // A missing reason is kept as an empty string for UserCancelled.
        assertEquals("", (ErrorStatus.from("USER_CANCELLED", null, null) as ErrorStatus.UserCancelled).errorReason)
        assertEquals(
            TemporaryErrorReason.REQUEST_FAILED_FETCH_ACCOUNTS,
            (ErrorStatus.from("TEMPORARY_ERROR", null, "REQUEST_FAILED_FETCH_ACCOUNTS") as ErrorStatus.TemporaryError).errorReason
        )
        // Reasons match only by exact upper-case name: the lower-case request_failed_fetch_session
        // falls back to UNDEFINED.
        assertEquals(
            InternalErrorReason.UNDEFINED,
            (ErrorStatus.from("INTERNAL_ERROR", null, "request_failed_fetch_session") as ErrorStatus.InternalError).errorReason
        )
        assertEquals(BadRequestErrorReason.UNDEFINED, (ErrorStatus.from("BAD_REQUEST", null, null) as ErrorStatus.BadRequest).errorReason)
        val login = AuthenticationErrorType.from("USER_LOGIN_ERROR", "USER_BLOCKED") as AuthenticationErrorType.UserLoginError
        assertEquals(UserLoginErrorReason.USER_BLOCKED, login.reason)
        // Error types are case-sensitive too: provider_error gives Undefined.
        assertSame(AuthenticationErrorType.Undefined, AuthenticationErrorType.from("provider_error", "PROVIDER_UNAVAILABLE"))
    }

    @Test
    fun onlyTheRedirectUriEndsTheFlowAndOnlyAnErrorParameterFailsIt() {
        initFlow(UpdateConsent("a", "c"))
        val client = TinkWebViewClient(context) {}
        // Only the scheme and host of the redirect uri count; the path and query are ignored.
        assertTrue(client.isFinalStep(Uri.parse("exampleapp://callback/any/path?x=1")))
        assertFalse(client.isFinalStep(Uri.parse("exampleapp://other")))
        // Same host but a different scheme is not final.
        assertFalse(client.isFinalStep(Uri.parse("https://callback")))
        assertTrue(client.isCompletedWithSuccess(Uri.parse("exampleapp://callback?code=1")))
        // An error parameter marks failure even when its value is empty.
        assertFalse(client.isCompletedWithSuccess(Uri.parse("exampleapp://callback?error=")))
    }

    @Test
    fun restoredStateIsKeptOnlyForTheSameRequestAndResetClearsTheFlow() {
        // Saved state layout that restoreState reads: a nested bundle under TINK_LINK_STATE whose
        // request entry is the request of the saved flow.
        val saved = Bundle().apply { putBundle("TINK_LINK_STATE", Bundle().apply { putParcelable("request", UpdateConsent("a", "c")) }) }
        Tink.restoreState(saved)
        initFlow(UpdateConsent("a", "c"))
        // The restored bundle survives validation because the current request equals the saved
        // one.
        Tink.validateBundle()
        assertNotNull(Tink.bundle)

        // A different request kind makes validateBundle drop the restored bundle.
        initFlow(ExtendConsent("a", "c"))
        Tink.validateBundle()
        assertNull(Tink.bundle)

        Tink.restoreState(saved)
        Tink.resetState()
        // After a reset, the four strings fall back to empty and the request, the callbacks, the
        // url and the bundle are null.
        assertEquals(
            listOf("", "", "", "", null, null, null, null, null),
            listOf(Tink.clientId, Tink.redirectUri, Tink.redirectUriScheme, Tink.redirectUriHost, Tink.request, Tink.onSuccess, Tink.onError, Tink.url, Tink.bundle)
        )
    }
}
