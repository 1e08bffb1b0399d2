package com.raltavik.link.ui.analytics.models

import com.squareup.moshi.JsonClass

/**
 * An event of the application itself. The parameter order, types and defaults are the ones that
 * ApplicationEventDtoJsonAdapter reads, writes and passes to the defaults constructor.
 */
@JsonClass(generateAdapter = true)
data class ApplicationEventDto(
    val appName: String? = null,
    val appIdentifier: String? = null,
    val appVersion: String? = null,
    val market: String? = null,
    val clientId: String,
    val sessionId: String,
    val isTest: Boolean,
    val product: ProductDto,
    val version: String,
    val platform: String,
    val device: String,
    val userId: String,
    val providerName: String? = null,
    val credentialsId: String? = null,
    val flow: String,
    val type: String,
    val timestamp: String,
)
