package com.raltavik.link.core.features.payments

import android.app.Activity
import com.raltavik.link.core.data.request.payment.InitiateOneTimePayment
import com.raltavik.link.core.data.request.configuration.Configuration
import com.raltavik.link.core.data.response.error.TinkError
import com.raltavik.link.core.data.response.success.payments.TinkPaymentsSuccess
import com.raltavik.link.core.navigator.LaunchMode

/**
 * The payments product offers a single operation. PaymentsImpl carries it out by calling
 * Navigator.startFlow with the one-time payment path, and onSuccess receives a TinkPaymentsSuccess.
 */
interface TinkPayments {
    /**
     *
     * Starting a one-time payment flow
     * @param activity is the activity the flow is started from
     * @param configuration is your Link configuration
     * @param request is your request type with the necessary fields for the flow
     * @param launchMode is how the flow is launched
     * @param onSuccess is called when the flow succeeds
     * @param onError is called when the flow fails
     */
    fun initiateOneTimePayment(
        activity: Activity,
        configuration: Configuration,
        request: InitiateOneTimePayment,
        launchMode: LaunchMode,
        onSuccess: (TinkPaymentsSuccess) -> Unit,
        onError: (TinkError) -> Unit
    )
}
