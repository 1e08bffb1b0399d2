package com.raltavik.link.ui.analytics.models

import com.squareup.moshi.JsonClass

/**
 * A user interaction on a view: the fields of ViewEventDto, plus [interaction], the value of an
 * InteractionEvent (CLOSE is sent as "CLOSE_BUTTON").
 */
@JsonClass(generateAdapter = true)
data class InteractionEventDto(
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
    val view: String,
    val interaction: String,
    val timestamp: String,
)
