/*
 * Top level of the error model: a sealed status whose subclasses wrap a more detailed type or
 * reason. Factory.from reads the status string first and hands the other strings to the matching
 * subclass's own from. That from then calls the reason enum's getByValue or
 * AuthenticationErrorType.from.
 */
package com.raltavik.link.core.data.response.error

sealed class ErrorStatus {
    object Undefined : ErrorStatus()

    /**
     * Keeps the reason as raw text rather than an enum; the factory turns a missing reason into an
     * empty string.
     */
    class UserCancelled(val errorReason: String) : ErrorStatus()

    class TemporaryError(val errorReason: TemporaryErrorReason) : ErrorStatus() {
        companion object {
            fun from(urlErrorReason: String?) = TemporaryError(TemporaryErrorReason.getByValue(urlErrorReason))
        }
    }

    class BadRequest(val errorReason: BadRequestErrorReason) : ErrorStatus() {
        companion object {
            fun from(urlErrorReason: String?) = BadRequest(BadRequestErrorReason.getByValue(urlErrorReason))
        }
    }

    class InternalError(val errorReason: InternalErrorReason) : ErrorStatus() {
        companion object {
            fun from(urlErrorReason: String?) = InternalError(InternalErrorReason.getByValue(urlErrorReason))
        }
    }

    class AuthenticationError(val errorType: AuthenticationErrorType) : ErrorStatus() {
        companion object {
            fun from(urlErrorType: String?, urlErrorReason: String?) =
                AuthenticationError(AuthenticationErrorType.from(urlErrorType, urlErrorReason))
        }
    }

    companion object Factory {
        private const val USER_CANCELLED = "USER_CANCELLED"
        private const val BAD_REQUEST = "BAD_REQUEST"
        private const val AUTHENTICATION_ERROR = "AUTHENTICATION_ERROR"
        private const val TEMPORARY_ERROR = "TEMPORARY_ERROR"
        private const val INTERNAL_ERROR = "INTERNAL_ERROR"

        /**
         * urlErrorType is used only for AUTHENTICATION_ERROR and is ignored for every other
         * status. A status that is null, or that is not one of the five constants (for example
         * "user_cancelled"), gives Undefined.
         */
        fun from(urlErrorStatus: String?, urlErrorType: String?, urlErrorReason: String?): ErrorStatus =
            when (urlErrorStatus) {
                USER_CANCELLED -> UserCancelled(urlErrorReason ?: "")
                TEMPORARY_ERROR -> TemporaryError.from(urlErrorReason)
                AUTHENTICATION_ERROR -> AuthenticationError.from(urlErrorType, urlErrorReason)
                BAD_REQUEST -> BadRequest.from(urlErrorReason)
                INTERNAL_ERROR -> InternalError.from(urlErrorReason)
                else -> Undefined
            }
    }
}
