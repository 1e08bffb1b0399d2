/*
 * Starts four business transactions flows, each a stateless pass-through to Navigator.startFlow
 * that adds a fixed flow path to the caller's arguments. Both connect-accounts methods send the
 * same path, so only the type of the request object separates the one-time case from the
 * continuous case. Every method shares the TinkBusinessTransactionsSuccess callback type, so a
 * caller cannot tell which flow produced a success from the callback type alone.
 */
package com.raltavik.link.core.features.businessTransactions

import android.app.Activity
import com.raltavik.link.core.data.request.businessTransactions.BusinessConnectAccountsForContinuousAccess
import com.raltavik.link.core.data.request.businessTransactions.BusinessConnectAccountsForOneTimeAccess
import com.raltavik.link.core.data.request.businessTransactions.BusinessExtendConsent
import com.raltavik.link.core.data.request.businessTransactions.BusinessUpdateConsent
import com.raltavik.link.core.data.request.configuration.Configuration
import com.raltavik.link.core.data.response.error.TinkError
import com.raltavik.link.core.data.response.success.businessTransactions.TinkBusinessTransactionsSuccess
import com.raltavik.link.core.navigator.LaunchMode
import com.raltavik.link.core.navigator.Navigator

class BusinessTransactionsImpl : TinkBusinessTransactions {
    /**
     * Uses the same connect-accounts path as connectAccountsForContinuousAccess, so
     * BusinessConnectAccountsForOneTimeAccess is what marks this call as one-time access.
     */
    override fun connectAccountsForOneTimeAccess(
        activity: Activity,
        configuration: Configuration,
        request: BusinessConnectAccountsForOneTimeAccess,
        launchMode: LaunchMode,
        onSuccess: (TinkBusinessTransactionsSuccess) -> Unit,
        onError: (TinkError) -> Unit
    ) {
        Navigator.startFlow(
            launchMode = launchMode,
            activity = activity,
            configuration = configuration,
            request = request,
            flowIdPath = "link.raltavik.com/1.0/business-transactions/connect-accounts",
            onSuccess = onSuccess,
            onError = onError
        )
    }

    /**
     * Differs from connectAccountsForOneTimeAccess only in its request type; changing the path
     * here would split the two calls onto different flows.
     */
    override fun connectAccountsForContinuousAccess(
        activity: Activity,
        configuration: Configuration,
        request: BusinessConnectAccountsForContinuousAccess,
        launchMode: LaunchMode,
        onSuccess: (TinkBusinessTransactionsSuccess) -> Unit,
        onError: (TinkError) -> Unit
    ) {
        Navigator.startFlow(
            launchMode = launchMode,
            activity = activity,
            configuration = configuration,
            request = request,
            flowIdPath = "link.raltavik.com/1.0/business-transactions/connect-accounts",
            onSuccess = onSuccess,
            onError = onError
        )
    }

    /**
     * Sends BusinessUpdateConsent under the update-consent path, and everything else passes
     * through as given.
     */
    override fun updateConsent(
        activity: Activity,
        configuration: Configuration,
        request: BusinessUpdateConsent,
        launchMode: LaunchMode,
        onSuccess: (TinkBusinessTransactionsSuccess) -> Unit,
        onError: (TinkError) -> Unit
    ) {
        Navigator.startFlow(
            launchMode = launchMode,
            activity = activity,
            configuration = configuration,
            request = request,
            flowIdPath = "link.raltavik.com/1.0/business-transactions/update-consent",
            onSuccess = onSuccess,
            onError = onError
        )
    }

    /**
     * Same pass-through as updateConsent, except that the request is BusinessExtendConsent and the
     * path ends in extend-consent.
     */
    override fun extendConsent(
        activity: Activity,
        configuration: Configuration,
        request: BusinessExtendConsent,
        launchMode: LaunchMode,
        onSuccess: (TinkBusinessTransactionsSuccess) -> Unit,
        onError: (TinkError) -> Unit
    ) {
        Navigator.startFlow(
            launchMode = launchMode,
            activity = activity,
            configuration = configuration,
            request = request,
            flowIdPath = "link.raltavik.com/1.0/business-transactions/extend-consent",
            onSuccess = onSuccess,
            onError = onError
        )
    }
}
