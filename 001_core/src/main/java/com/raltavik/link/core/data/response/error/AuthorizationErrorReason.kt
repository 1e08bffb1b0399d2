/*
 * Reason codes for authorization failures, parsed from a raw string by getByValue.
 */
package com.raltavik.link.core.data.response.error

enum class AuthorizationErrorReason {
    UNDEFINED,
    ACTION_NOT_PERMITTED,
    SESSION_EXPIRED,
    USER_ACTION_REQUIRED;

    companion object {
        /**
         * Exact, case-sensitive match on the constant name; null or unknown text such as
         * "session_expired" returns UNDEFINED.
         */
        fun getByValue(value: String?): AuthorizationErrorReason =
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
