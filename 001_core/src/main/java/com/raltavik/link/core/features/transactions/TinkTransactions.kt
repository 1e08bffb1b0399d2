/*
 * Declares the public calls that start transaction flows: connecting accounts for one-time or
 * continuous access, and updating or extending a consent. Every call takes the calling activity, a
 * configuration, a flow-specific request object and a LaunchMode. Results come back through
 * onSuccess with a TinkTransactionsSuccess or through onError with a TinkError.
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

interface TinkTransactions {
    /**
     * The request type is what separates this call from the continuous-access one, because both
     * are sent to the same flow path.
     */
    fun connectAccountsForOneTimeAccess(
        activity: Activity,
        configuration: Configuration,
        request: ConnectAccountsForOneTimeAccess,
        launchMode: LaunchMode,
        onSuccess: (TinkTransactionsSuccess) -> Unit,
        onError: (TinkError) -> Unit
    )

    /**
     * Takes the same parameters as the one-time call except for the request type.
     */
    fun connectAccountsForContinuousAccess(
        activity: Activity,
        configuration: Configuration,
        request: ConnectAccountsForContinuousAccess,
        launchMode: LaunchMode,
        onSuccess: (TinkTransactionsSuccess) -> Unit,
        onError: (TinkError) -> Unit
    )

    /**
     * Changes an existing consent, described by the UpdateConsent request.
     */
    fun updateConsent(
        activity: Activity,
        configuration: Configuration,
        request: UpdateConsent,
        launchMode: LaunchMode,
        onSuccess: (TinkTransactionsSuccess) -> Unit,
        onError: (TinkError) -> Unit
    )

    /**
     * Extends an existing consent, described by the ExtendConsent request.
     */
    fun extendConsent(
        activity: Activity,
        configuration: Configuration,
        request: ExtendConsent,
        launchMode: LaunchMode,
        onSuccess: (TinkTransactionsSuccess) -> Unit,
        onError: (TinkError) -> Unit
    )
}
