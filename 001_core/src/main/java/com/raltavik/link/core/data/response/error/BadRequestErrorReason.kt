/*
 * Reason codes for a bad request, grouped by prefix into invalid parameters and invalid states.
 * getByValue converts a raw string into one of them and returns UNDEFINED when nothing matches.
 */
package com.raltavik.link.core.data.response.error

enum class BadRequestErrorReason {
    UNDEFINED,
    INVALID_PARAMETER_ACCOUNT_DIALOG_TYPE,
    INVALID_PARAMETER_AUTHORIZATION_CODE,
    INVALID_PARAMETER_CLIENT_ID,
    INVALID_PARAMETER_CREDENTIALS_ID,
    INVALID_PARAMETER_FINANCIAL_SERVICES_SEGMENTS,
    INVALID_PARAMETER_INPUT_PROVIDER,
    INVALID_PARAMETER_INPUT_USERNAME,
    INVALID_PARAMETER_PAYMENT_REQUEST_ID,
    INVALID_PARAMETER_REDIRECT_URI,
    INVALID_PARAMETER_REFRESHABLE_ITEMS,
    INVALID_PARAMETER_REPORT_TYPES,
    INVALID_PARAMETER_SCOPE,
    INVALID_STATE_ACCESS_TOKEN,
    INVALID_STATE_AUTHENTICATION,
    INVALID_STATE_CREDENTIALS,
    INVALID_STATE_CREDENTIALS_IS_AWAITING_THIRD_PARTY,
    INVALID_STATE_EMBED_NOT_ALLOWED,
    INVALID_STATE_NON_OPEN_BANKING_PROVIDER,
    INVALID_STATE_PAYMENT_RETRY_NOT_ALLOWED,
    INVALID_STATE_PERMANENT_USER_FLAG,
    INVALID_STATE_PROVIDER,
    INVALID_STATE_PROVIDER_DOES_NOT_RECOGNIZE_USER,
    INVALID_STATE_REDIRECTED_AUTHORIZATION_TOKEN,
    INVALID_STATE_REDIRECTED_CREDENTIALS_ID,
    INVALID_STATE_REFRESH_CREDENTIALS_RATE_LIMITED,
    INVALID_STATE_REDIRECT_URI,
    INVALID_STATE_SCOPE;

    companion object {
        /**
         * The try/catch is needed because valueOf throws IllegalArgumentException for any name not
         * declared here, and the null check comes first because valueOf takes a non-null String.
         * So "INVALID_PARAMETER_SCOPE" maps to its constant, while an undeclared code such as
         * "INVALID_PARAMETER_FOO", or null, becomes UNDEFINED instead of an exception.
         */
        fun getByValue(value: String?): BadRequestErrorReason =
            if (value != null) {
                try {
                    valueOf(value)
                } catch (e: IllegalArgumentException) {
                    UNDEFINED
                }
            } else {
                UNDEFINED
            }
    }
}
