/*
 * Implements each transaction call by passing its arguments unchanged to Navigator.startFlow,
 * together with a fixed flow path. The methods here differ only in their request type and path
 * string. Navigator then registers the callbacks, builds the URL and shows the flow in the chosen
 * launch mode. This class keeps no state of its own.
 */
package com.raltavik.link.core.features.transactions

import android.app.Activity
import com.raltavik.link.core.data.request.configuration.Configuration
import com.raltavik.link.core.data.request.transactions.ConnectAccountsForContinuousAccess
import com.raltavik.link.core.data.request.transactions.ConnectAccountsForOneTimeAccess
import com.raltavik.link.core.data.request.transactions.ExtendConsent
import com.raltavik.link.core.data.request.transactions.UpdateConsent
import com.raltavik.link.core.data.response.error.TinkError
import com.raltavik.link.core.data.response.success.transactions.TinkTransactionsSuccess
import com.raltavik.link.core.navigator.LaunchMode
import com.raltavik.link.core.navigator.Navigator

/**
 * Has no fields, so the result of each call depends only on its arguments and on Navigator.
 */
internal class TransactionsImpl : TinkTransactions {

    override fun connectAccountsForOneTimeAccess(
        activity: Activity,
        configuration: Configuration,
        request: ConnectAccountsForOneTimeAccess,
        launchMode: LaunchMode,
        onSuccess: (TinkTransactionsSuccess) -> Unit,
        onError: (TinkError) -> Unit
    ) {
        // Uses the connect-accounts path, so the request object, not the path, marks this as
        // one-time access.
        Navigator.startFlow(
            launchMode,
            activity,
            configuration,
            request,
            "link.raltavik.com/1.0/transactions/connect-accounts",
            onSuccess,
            onError
        )
    }

    override fun connectAccountsForContinuousAccess(
        activity: Activity,
        configuration: Configuration,
        request: ConnectAccountsForContinuousAccess,
        launchMode: LaunchMode,
        onSuccess: (TinkTransactionsSuccess) -> Unit,
        onError: (TinkError) -> Unit
    ) {
        // Uses the same path as the one-time call, and UrlBuilder builds the URL from the
        // ConnectAccountsForContinuousAccess request.
        Navigator.startFlow(
            launchMode,
            activity,
            configuration,
            request,
            "link.raltavik.com/1.0/transactions/connect-accounts",
            onSuccess,
            onError
        )
    }

    override fun updateConsent(
        activity: Activity,
        configuration: Configuration,
        request: UpdateConsent,
        launchMode: LaunchMode,
        onSuccess: (TinkTransactionsSuccess) -> Unit,
        onError: (TinkError) -> Unit
    ) {
        // Uses the consent-update path, and Navigator widens onSuccess to a callback that accepts
        // any SuccessResponse when it registers it.
        Navigator.startFlow(
            launchMode,
            activity,
            configuration,
            request,
            "link.raltavik.com/1.0/transactions/update-consent",
            onSuccess,
            onError
        )
    }

    override fun extendConsent(
        activity: Activity,
        configuration: Configuration,
        request: ExtendConsent,
        launchMode: LaunchMode,
        onSuccess: (TinkTransactionsSuccess) -> Unit,
        onError: (TinkError) -> Unit
    ) {
        // Uses the consent-extension path, with both callbacks passed on as given.
        Navigator.startFlow(
            launchMode,
            activity,
            configuration,
            request,
            "link.raltavik.com/1.0/transactions/extend-consent",
            onSuccess,
            onError
        )
    }
}
