/*
 * Maps a provider-side reason string to a constant; null or unknown text yields UNDEFINED.
 */
package com.raltavik.link.core.data.response.error

enum class ProviderErrorReason {
  @Suppress("unused")
  UNDEFINED,
  PROVIDER_UNAVAILABLE,
  LICENSED_PARTY_REJECTED;

  companion object {
    fun getByValue(value: String?): ProviderErrorReason {
      return value
        ?.let { runCatching { valueOf(it) }.getOrNull() }
        ?: UNDEFINED
    }
  }
}
