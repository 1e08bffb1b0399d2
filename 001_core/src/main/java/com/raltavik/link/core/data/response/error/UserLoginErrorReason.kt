/*
 * Turns a user-login failure reason string into one of the credential, availability or
 * account-state constants listed below.
 */
package com.raltavik.link.core.data.response.error

enum class UserLoginErrorReason {
  @Suppress("unused")
  UNDEFINED,
  THIRD_PARTY_AUTHENTICATION_UNAVAILABLE,
  STATIC_CREDENTIALS_INCORRECT,
  DYNAMIC_CREDENTIALS_INCORRECT,
  DYNAMIC_CREDENTIALS_FLOW_CANCELLED,
  DYNAMIC_CREDENTIALS_FLOW_TIMEOUT,
  USER_NOT_A_CUSTOMER,
  USER_BLOCKED,
  USER_CONCURRENT_LOGINS;

  companion object {
    fun getByValue(value: String?): UserLoginErrorReason {
      // For example, "USER_BLOCKED" returns USER_BLOCKED, while null or "user_blocked" returns
      // UNDEFINED.
      return value
        ?.let { runCatching { valueOf(it) }.getOrNull() }
        ?: UNDEFINED
    }
  }
}
