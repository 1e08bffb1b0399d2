/*
 * Pairs an analytics event type with an interaction event, both mutable and null by default, and
 * maps them to the JSON keys "type" and "interactionEvent" for Moshi.
 */
package com.raltavik.link.ui.analytics.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.raltavik.link.ui.analytics.models.AnalyticsEventTypeDto
import com.raltavik.link.ui.analytics.models.InteractionEventDto

@JsonClass(generateAdapter = true)
data class InteractionEventRequest(
    @Json(name = "type") var type: AnalyticsEventTypeDto? = null,
    @Json(name = "interactionEvent") var interactionEvent: InteractionEventDto? = null
)
