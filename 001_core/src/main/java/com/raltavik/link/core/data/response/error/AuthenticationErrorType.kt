/*
 * Models the kind of authentication failure as a sealed hierarchy. Each category carries its own
 * reason enum, and the Undefined singleton carries none. The Factory turns the raw type and reason
 * strings into one of these, so a when over the result can cover every case.
 */
package com.raltavik.link.core.data.response.error

sealed class AuthenticationErrorType {
    object Undefined : AuthenticationErrorType()

    class TinkSideError(val reason: TinkSideErrorReason) : AuthenticationErrorType()

    class ProviderError(val reason: ProviderErrorReason) : AuthenticationErrorType()

    class UserLoginError(val reason: UserLoginErrorReason) : AuthenticationErrorType()

    class AuthorizationError(val reason: AuthorizationErrorReason) : AuthenticationErrorType()

    class AccountInformationError(val reason: AccountInformationErrorReason) : AuthenticationErrorType()

    companion object Factory {
        private const val TINK_SIDE_ERROR = "TINK_SIDE_ERROR"
        private const val PROVIDER_ERROR = "PROVIDER_ERROR"
        private const val USER_LOGIN_ERROR = "USER_LOGIN_ERROR"
        private const val AUTHORIZATION_ERROR = "AUTHORIZATION_ERROR"
        private const val ACCOUNT_INFORMATION_ERROR = "ACCOUNT_INFORMATION_ERROR"

        /**
         * The type string picks the subclass, and only then is the reason parsed by that
         * subclass's enum. Matching is exact: "PROVIDER_ERROR" gives ProviderError, but
         * "provider_error" or null gives Undefined and the reason is dropped.
         */
        fun from(urlErrorType: String?, urlErrorReason: String?): AuthenticationErrorType =
            when (urlErrorType) {
                TINK_SIDE_ERROR -> TinkSideError(TinkSideErrorReason.getByValue(urlErrorReason))
                PROVIDER_ERROR -> ProviderError(ProviderErrorReason.getByValue(urlErrorReason))
                USER_LOGIN_ERROR -> UserLoginError(UserLoginErrorReason.getByValue(urlErrorReason))
                AUTHORIZATION_ERROR -> AuthorizationError(AuthorizationErrorReason.getByValue(urlErrorReason))
                ACCOUNT_INFORMATION_ERROR -> AccountInformationError(AccountInformationErrorReason.getByValue(urlErrorReason))
                else -> Undefined
            }
    }
}
