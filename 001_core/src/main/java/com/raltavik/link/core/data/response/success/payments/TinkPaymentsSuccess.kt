package com.raltavik.link.core.data.response.success.payments

import android.net.Uri
import com.raltavik.link.core.data.response.success.SuccessResponse
import com.raltavik.link.core.extensions.getQueryParameterOrLog

/**
 * The class keeps track of the values that are extracted from the callback URI in the success case.
 *
 * @property paymentRequestId the ID of the payment request.
 */
data class TinkPaymentsSuccess(
    val paymentRequestId: String = "",
) : SuccessResponse {

    companion object {
        private const val PAYMENT_REQUEST_ID = "payment_request_id"

        fun extractSuccess(uri: Uri): TinkPaymentsSuccess = TinkPaymentsSuccess(
            uri.getQueryParameterOrLog(PAYMENT_REQUEST_ID)
        )
    }
}
