/*
 * Drives AnalyticsApi through Retrofit and the Moshi converter against a local MockWebServer, and
 * checks the request of each send method byte for byte. Three 204 responses are queued up front,
 * one per call. postedBody takes the recorded requests in the order the calls were made, and it
 * checks the method and path of each before returning its body.
 */
package com.raltavik.link.ui.analytics

import com.raltavik.link.ui.analytics.models.AnalyticsEventTypeDto
import com.raltavik.link.ui.analytics.network.AnalyticsApi
import com.raltavik.link.ui.analytics.network.ApplicationEventRequest
import com.raltavik.link.ui.analytics.network.InteractionEventRequest
import com.raltavik.link.ui.analytics.network.ViewEventRequest
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class AnalyticsApiTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own started server, which
     * stop shuts down.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    @Test
    fun postsEachEventAsJsonToTheAnalyticsPath() = runBlocking {
        repeat(3) { server.enqueue(MockResponse().setResponseCode(204)) }
        // The base URL is the server root, so the request path that postedBody checks,
        // /link/v1/analytics, comes from AnalyticsApi alone.
        val api = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()
            .create(AnalyticsApi::class.java)
        // The keys shared by all three samples. The expected strings are compared exactly, so the
        // key order, which follows constructor order, and every value must match.
        val common = """"appName":"app","appIdentifier":"com.example.app","appVersion":"1.0","market":"SE",""" +
            """"clientId":"client","sessionId":"session","""

        assertEquals(204, api.sendViewEvent(ViewEventRequest(AnalyticsEventTypeDto.VIEW_EVENT, viewEvent)).code())
        assertEquals(
            """{"type":"VIEW_EVENT","viewEvent":{$common"isTest":true,"product":"ACCOUNT_CHECK","version":"2.0",""" +
                """"platform":"android","device":"pixel","userId":"user","providerName":"bank","credentialsId":"cred-1",""" +
                """"flow":"account-check","view":"providers","timestamp":"2026-01-01"}}""",
            postedBody()
        )
        api.sendInteractionEvent(InteractionEventRequest(AnalyticsEventTypeDto.INTERACTION_EVENT, interactionEvent))
        assertEquals(
            """{"type":"INTERACTION_EVENT","interactionEvent":{$common"isTest":false,"product":"PAYMENTS","version":"2.0",""" +
                """"platform":"android","device":"pixel","userId":"user","providerName":"bank","credentialsId":"cred-1",""" +
                """"flow":"payments","view":"providers","interaction":"CLOSE_BUTTON","timestamp":"2026-01-01"}}""",
            postedBody()
        )
        api.sendApplicationEvent(ApplicationEventRequest(AnalyticsEventTypeDto.APPLICATION_EVENT, applicationEvent))
        // The inner type is the application event's own property and is separate from the
        // request's outer type tag.
        assertEquals(
            """{"type":"APPLICATION_EVENT","applicationEvent":{$common"isTest":true,"product":"REPORTS","version":"2.0",""" +
                """"platform":"android","device":"pixel","userId":"user","providerName":"bank","credentialsId":"cred-1",""" +
                """"flow":"reports","type":"started","timestamp":"2026-01-01"}}""",
            postedBody()
        )
    }

    private fun postedBody(): String {
        val request = server.takeRequest()
        assertEquals("POST /link/v1/analytics", "${request.method} ${request.path}")
        return request.body.readUtf8()
    }
}
