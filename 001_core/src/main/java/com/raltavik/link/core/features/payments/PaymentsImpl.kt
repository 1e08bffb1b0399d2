/*
 * Carries out the one-time payment operation by forwarding its arguments to Navigator.startFlow.
 * The class keeps no state, and the method returns nothing, so the caller learns the outcome only
 * through onSuccess or onError.
 */
package com.raltavik.link.core.features.payments

import android.app.Activity
import com.raltavik.link.core.data.request.payment.InitiateOneTimePayment
import com.raltavik.link.core.data.request.configuration.Configuration
import com.raltavik.link.core.data.response.error.TinkError
import com.raltavik.link.core.data.response.success.payments.TinkPaymentsSuccess
import com.raltavik.link.core.navigator.LaunchMode
import com.raltavik.link.core.navigator.Navigator

/**
 * Every argument passes unchanged to Navigator.startFlow; the flowIdPath is what makes this the
 * payments/one-time-payment flow.
 */
class PaymentsImpl : TinkPayments {
    /**
     * A TinkPaymentsSuccess built by its extractSuccess reads paymentRequestId from the
     * payment_request_id query value; a missing value gives an empty string, logged but not
     * thrown.
     */
    override fun initiateOneTimePayment(
        activity: Activity,
        configuration: Configuration,
        request: InitiateOneTimePayment,
        launchMode: LaunchMode,
        onSuccess: (TinkPaymentsSuccess) -> Unit,
        onError: (TinkError) -> Unit
    ) {
        Navigator.startFlow(
            launchMode = launchMode,
            activity = activity,
            configuration = configuration,
            request = request,
            flowIdPath = "link.raltavik.com/1.0/payments/one-time-payment",
            onSuccess = onSuccess,
            onError = onError
        )
    }
}
