/*
 * Pairs an analytics event type with a view event, both mutable and null by default, and maps them
 * to the JSON keys "type" and "viewEvent" for Moshi.
 */
package com.raltavik.link.ui.analytics.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.raltavik.link.ui.analytics.models.AnalyticsEventTypeDto
import com.raltavik.link.ui.analytics.models.ViewEventDto

@JsonClass(generateAdapter = true)
data class ViewEventRequest(
    @Json(name = "type") var type: AnalyticsEventTypeDto? = null,
    @Json(name = "viewEvent") var viewEvent: ViewEventDto? = null
)
