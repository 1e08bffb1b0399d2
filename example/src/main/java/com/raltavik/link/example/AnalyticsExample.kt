/*
 * Posts a view event, an interaction event and an application event to the base URL given as the
 * first argument, and prints each HTTP status. The view event is built from its required fields
 * only, and the other two copy its fields. The three calls run one after another inside
 * runBlocking, and once they are done the OkHttp threads are stopped so the process can end.
 */
package com.raltavik.link.example

import com.raltavik.link.ui.analytics.models.AnalyticsEventTypeDto
import com.raltavik.link.ui.analytics.models.ApplicationEventDto
import com.raltavik.link.ui.analytics.models.InteractionEventDto
import com.raltavik.link.ui.analytics.models.ProductDto
import com.raltavik.link.ui.analytics.models.ViewEventDto
import com.raltavik.link.ui.analytics.network.AnalyticsApi
import com.raltavik.link.ui.analytics.network.ApplicationEventRequest
import com.raltavik.link.ui.analytics.network.InteractionEventRequest
import com.raltavik.link.ui.analytics.network.ViewEventRequest
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.time.Instant

/**
 * Sends a view, an interaction and an application event through AnalyticsApi to the address given
 * as the first argument, such as the stand-in in stubs/analytics-server, and prints each response
 * code.
 */
fun main(args: Array<String>) = runBlocking {
    val client = OkHttpClient()
    // Retrofit rejects a base URL whose path does not end in a slash, and a missing argument fails
    // here with an index error.
    val api = Retrofit.Builder()
        .baseUrl(args[0])
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .build()
        .create(AnalyticsApi::class.java)
    val now = Instant.now().toString()
    // The six nullable fields stay null, so Moshi leaves them out of the posted JSON.
    val view = ViewEventDto(
        clientId = "example-client-id", sessionId = "session-1", isTest = true, product = ProductDto.ACCOUNT_CHECK,
        version = "1.0", platform = "android", device = "robolectric", userId = "user-1",
        flow = "account-check", view = "providers", timestamp = now,
    )
    // Inside with(view) the name view still means the local variable, so the view name has to be
    // read as view.view.
    val interaction = with(view) {
        InteractionEventDto(
            appName, appIdentifier, appVersion, market, clientId, sessionId, isTest, product, version, platform,
            device, userId, providerName, credentialsId, flow, view.view, "CLOSE_BUTTON", timestamp,
        )
    }
    val application = with(view) {
        ApplicationEventDto(
            appName, appIdentifier, appVersion, market, clientId, sessionId, isTest, product, version, platform,
            device, userId, providerName, credentialsId, flow, "SDK_STARTED", timestamp,
        )
    }
    // code() reads the HTTP status from the Retrofit Response, which does not throw on a non-2xx
    // answer.
    println("view event: " + api.sendViewEvent(ViewEventRequest(AnalyticsEventTypeDto.VIEW_EVENT, view)).code())
    println("interaction event: " + api.sendInteractionEvent(
        InteractionEventRequest(AnalyticsEventTypeDto.INTERACTION_EVENT, interaction)
    ).code())
    println("application event: " + api.sendApplicationEvent(
        ApplicationEventRequest(AnalyticsEventTypeDto.APPLICATION_EVENT, application)
    ).code())
    // OkHttp's idle threads would keep the program running for a minute.
    client.dispatcher.executorService.shutdown()
    client.connectionPool.evictAll()
}
