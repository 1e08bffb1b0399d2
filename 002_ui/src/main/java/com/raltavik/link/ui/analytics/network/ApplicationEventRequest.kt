/*
 * Holds the JSON body for an application analytics event, with both fields mutable and defaulting
 * to null when omitted.
 */
package com.raltavik.link.ui.analytics.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.raltavik.link.ui.analytics.models.AnalyticsEventTypeDto
import com.raltavik.link.ui.analytics.models.ApplicationEventDto

@JsonClass(generateAdapter = true)
data class ApplicationEventRequest(
    @Json(name = "type") var type: AnalyticsEventTypeDto? = null,
    @Json(name = "applicationEvent") var applicationEvent: ApplicationEventDto? = null,
)
