/*
 * Reason codes for account information failures; getByValue maps a raw string to one of them and
 * falls back to UNDEFINED.
 */
package com.raltavik.link.core.data.response.error

enum class AccountInformationErrorReason {
    UNDEFINED,
    NO_ACCOUNTS;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "no_accounts" and null both give UNDEFINED.
         */
        fun getByValue(value: String?): AccountInformationErrorReason =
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
