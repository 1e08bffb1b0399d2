/*
 * Keeps the string keys for error fields as compile-time constants, so each key has one spelling
 * wherever it is referenced.
 */
package com.raltavik.link.core.data.response.error

object ErrorParameters {
    const val ERROR = "error"
    const val ERROR_REASON = "error_reason"
    const val ERROR_TYPE = "error_type"
    const val MESSAGE = "message"
    const val DISPLAY_MESSAGE = "display_message"
    const val TRACKING_ID = "tracking_id"
    const val CREDENTIALS = "credentials"
    const val PROVIDER_NAME = "provider_name"
    const val PAYMENT_REQUEST_ID = "payment_request_id"
}
