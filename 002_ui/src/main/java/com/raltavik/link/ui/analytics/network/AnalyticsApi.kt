/*
 * Declares three suspend Retrofit calls that each POST a different request body to the same
 * analytics endpoint and return the raw Response with no decoded payload.
 */
package com.raltavik.link.ui.analytics.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AnalyticsApi {
    @POST("/link/v1/analytics")
    suspend fun sendViewEvent(@Body body: ViewEventRequest): Response<Unit>

    @POST("/link/v1/analytics")
    suspend fun sendInteractionEvent(@Body body: InteractionEventRequest): Response<Unit>

    @POST("/link/v1/analytics")
    suspend fun sendApplicationEvent(@Body body: ApplicationEventRequest): Response<Unit>
}
