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

/**
 * These are the four business-transactions operations, and they share one callback shape, with
 * TinkBusinessTransactionsSuccess on success and TinkError on failure. In
 * BusinessTransactionsImpl, both connect-accounts methods start the same flow path. One-time and
 * continuous access therefore differ only in the request object passed in, while update and extend
 * consent each have a path of their own.
 */
interface TinkBusinessTransactions {
    /**
     *
     * Starting a connect accounts flow for one-time access
     * @param activity is the activity the flow is started from
     * @param configuration is your Link configuration
     * @param request is your request type with the necessary fields for the flow
     * @param launchMode is how the flow is launched
     * @param onSuccess is called when the flow succeeds
     * @param onError is called when the flow fails
     */
    fun connectAccountsForOneTimeAccess(
        activity: Activity,
        configuration: Configuration,
        request: BusinessConnectAccountsForOneTimeAccess,
        launchMode: LaunchMode,
        onSuccess: (TinkBusinessTransactionsSuccess) -> Unit,
        onError: (TinkError) -> Unit
    )

    /**
     *
     * Starting a connect accounts flow for continuous access
     * @param activity is the activity the flow is started from
     * @param configuration is your Link configuration
     * @param request is your request type with the necessary fields for the flow
     * @param launchMode is how the flow is launched
     * @param onSuccess is called when the flow succeeds
     * @param onError is called when the flow fails
     */
    fun connectAccountsForContinuousAccess(
        activity: Activity,
        configuration: Configuration,
        request: BusinessConnectAccountsForContinuousAccess,
        launchMode: LaunchMode,
        onSuccess: (TinkBusinessTransactionsSuccess) -> Unit,
        onError: (TinkError) -> Unit
    )

    /**
     *
     * Starting an update consent flow
     * @param activity is the activity the flow is started from
     * @param configuration is your Link configuration
     * @param request is your request type with the necessary fields for the flow
     * @param launchMode is how the flow is launched
     * @param onSuccess is called when the flow succeeds
     * @param onError is called when the flow fails
     */
    fun updateConsent(
        activity: Activity,
        configuration: Configuration,
        request: BusinessUpdateConsent,
        launchMode: LaunchMode,
        onSuccess: (TinkBusinessTransactionsSuccess) -> Unit,
        onError: (TinkError) -> Unit
    )

    /**
     *
     * Starting an extend consent flow
     * @param activity is the activity the flow is started from
     * @param configuration is your Link configuration
     * @param request is your request type with the necessary fields for the flow
     * @param launchMode is how the flow is launched
     * @param onSuccess is called when the flow succeeds
     * @param onError is called when the flow fails
     */
    fun extendConsent(
        activity: Activity,
        configuration: Configuration,
        request: BusinessExtendConsent,
        launchMode: LaunchMode,
        onSuccess: (TinkBusinessTransactionsSuccess) -> Unit,
        onError: (TinkError) -> Unit
    )
}
