package com.raltavik.link.core.data.response.success.transactions

import android.net.Uri
import com.raltavik.link.core.data.response.success.SuccessResponse
import com.raltavik.link.core.extensions.getQueryParameterOrLog

/**
 * The class keeps track of the values that are extracted from the callback URI in the success case.
 *
 * @property code the authorization code of the user.
 * @property credentialsId the ID of the connected credentials.
 */
data class TinkTransactionsSuccess(
    val code: String = "",
    val credentialsId: String = "",
) : SuccessResponse {

    companion object {
        private const val CODE = "code"
        private const val CREDENTIALS_ID = "credentials_id"

        fun extractSuccess(uri: Uri): TinkTransactionsSuccess = TinkTransactionsSuccess(
            uri.getQueryParameterOrLog(CODE),
            uri.getQueryParameterOrLog(CREDENTIALS_ID)
        )
    }
}
