/*
 * Converts a Tink-side failure reason string to a constant, defaulting to UNDEFINED.
 */
package com.raltavik.link.core.data.response.error

enum class TinkSideErrorReason {
  @Suppress("unused")
  UNDEFINED,
  UNKNOWN_ERROR,
  TINK_INTERNAL_SERVER_ERROR,
  AUTHENTICATION_METHOD_NOT_SUPPORTED;

  companion object {
    fun getByValue(value: String?): TinkSideErrorReason {
      // Matching is exact, so lowercase text maps to UNDEFINED.
      return value
        ?.let { runCatching { valueOf(it) }.getOrNull() }
        ?: UNDEFINED
    }
  }
}
