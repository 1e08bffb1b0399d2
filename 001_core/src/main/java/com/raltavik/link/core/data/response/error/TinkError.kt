/*
 * Builds an error record from the query parameters of a redirect URI. Four fields are logged when
 * absent, and the error, type and reason strings go to ErrorStatus.from to get the code. The raw
 * strings are kept alongside that code.
 */
package com.raltavik.link.core.data.response.error

import android.net.Uri
import android.util.Log

data class TinkError(
  val code: ErrorStatus,
  val errorStatus: String?,
  val errorReason: String?,
  val trackingId: String?,
  val errorDescription: String?,
  val errorType: String? = null,
  val credentials: String? = null,
  val providerName: String? = null,
  val paymentRequestId: String? = null,
) {
  companion object {
    fun extractError(uri: Uri): TinkError {
      // Missing mandatory parameters are only logged, not rejected, so the record is still built
      // with null fields.
      val rawErrorStatus = uri.getQueryParameter("error")
        .also { it.logErrorIfNullMandatoryField("error", uri) }

      val rawErrorReason = uri.getQueryParameter("error_reason")
        .also { it.logErrorIfNullMandatoryField("error_reason", uri) }

      val rawMessage = uri.getQueryParameter("message")
        .also { it.logErrorIfNullMandatoryField("message", uri) }

      val rawTrackingId =
        uri.getQueryParameter("tracking_id")
          .also { it.logErrorIfNullMandatoryField("tracking_id", uri) }

      // error_type is optional and never logged, but it still feeds the status lookup.
      val rawErrorType = uri.getQueryParameter("error_type")
      val status = ErrorStatus.from(rawErrorStatus, rawErrorType, rawErrorReason)

      return TinkError(
        code = status,
        errorStatus = rawErrorStatus,
        errorReason = rawErrorReason,
        trackingId = rawTrackingId,
        errorDescription = rawMessage,
        errorType = rawErrorType,
        credentials = uri.getQueryParameter("credentials"),
        providerName = uri.getQueryParameter("provider_name"),
        paymentRequestId = uri.getQueryParameter("payment_request_id"),
      )
    }

    /**
     * Only a null value, meaning the parameter is absent, is logged; a parameter that is present
     * but empty comes back as an empty string and is not logged.
     */
    private fun String?.logErrorIfNullMandatoryField(param: String, uri: Uri) {
      if (this == null) {
        Log.e("tink-sdk", "Received empty $param in redirectUri = $uri")
      }
    }
  }
}
