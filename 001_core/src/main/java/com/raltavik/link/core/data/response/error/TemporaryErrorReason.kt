/*
 * Parses a temporary-failure reason string into a constant by exact, case-sensitive name.
 */
package com.raltavik.link.core.data.response.error

enum class TemporaryErrorReason {
  @Suppress("unused")
  UNDEFINED,
  REQUEST_FAILED_CREATE_RESET_CREDENTIALS,
  REQUEST_FAILED_FETCH_ACCOUNTS,
  REQUEST_FAILED_FETCH_PROVIDER,
  REQUEST_FAILED_OAUTH_DESCRIBE;

  companion object {
    fun getByValue(value: String?): TemporaryErrorReason {
      // Unknown names make valueOf throw, and runCatching turns that into UNDEFINED.
      return value
        ?.let { runCatching { valueOf(it) }.getOrNull() }
        ?: UNDEFINED
    }
  }
}
