/*
 * Checks the generated Moshi adapters of the three sample events and of their request wrappers for
 * required properties, null defaults and unknown names. Each case writes a sample to a map with
 * toJsonValue, edits that map, and reads it back with fromJsonValue, so the adapter meets the same
 * values it wrote.
 */
package com.raltavik.link.ui.analytics

import com.raltavik.link.ui.analytics.network.ApplicationEventRequest
import com.raltavik.link.ui.analytics.network.InteractionEventRequest
import com.raltavik.link.ui.analytics.network.ViewEventRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class AnalyticsAdaptersTest {
    private val moshi = Moshi.Builder().build()
    private val events = listOf(viewEvent, interactionEvent, applicationEvent)
    /**
     * The non-null properties; each must fail both when its key is absent and when it holds null.
     */
    private val required = listOf(
        "clientId", "sessionId", "isTest", "product", "version", "platform", "device", "userId", "flow", "timestamp"
    )
    /**
     * The nullable properties whose constructor default is null, as ViewEventDto shows.
     */
    private val defaulted = listOf("appName", "appIdentifier", "appVersion", "market", "providerName", "credentialsId")

    /**
     * Takes the adapter of the runtime class, so one loop over the mixed list serves all three
     * event types.
     */
    @Suppress("UNCHECKED_CAST")
    private fun adapterOf(value: Any) = moshi.adapter(value.javaClass) as JsonAdapter<Any>

    @Suppress("UNCHECKED_CAST")
    private fun jsonOf(value: Any) = adapterOf(value).toJsonValue(value) as Map<String, Any?>

    @Test
    fun requiredPropertyMissingOrNullFails() {
        for (event in events) for (name in required) {
            val json = jsonOf(event)
            // A missing key is reported at the root path, $, because the key belongs to the top
            // object.
            val missing = assertThrows(JsonDataException::class.java) { adapterOf(event).fromJsonValue(json - name) }
            assertEquals("Required value '$name' missing at $", missing.message)
            val nulled = assertThrows(JsonDataException::class.java) { adapterOf(event).fromJsonValue(json + (name to null)) }
            assertTrue(nulled.message, nulled.message!!.endsWith("$.$name"))
        }
    }

    @Test
    fun absentDefaultedPropertiesTakeTheirDefaults() {
        for (event in events) {
            // Moshi leaves null values out on write by default, so an event rebuilt with all six
            // defaults at null writes exactly the trimmed map.
            val withDefaults = adapterOf(event).fromJsonValue(jsonOf(event) - defaulted.toSet())
            assertEquals(jsonOf(event) - defaulted.toSet(), jsonOf(withDefaults!!))
            assertEquals(event, adapterOf(event).fromJsonValue(jsonOf(event)))
        }
        assertEquals(ViewEventRequest(), moshi.adapter(ViewEventRequest::class.java).fromJson("{}"))
        assertEquals(InteractionEventRequest(), moshi.adapter(InteractionEventRequest::class.java).fromJson("{}"))
        assertEquals(ApplicationEventRequest(), moshi.adapter(ApplicationEventRequest::class.java).fromJson("{}"))
    }

    @Test
    fun unknownNamesAreSkipped() {
        for (event in events) {
            val json = jsonOf(event) + ("unknown" to mapOf("nested" to listOf(1, "two")))
            assertEquals(event, adapterOf(event).fromJsonValue(json))
        }
        val request = ViewEventRequest(viewEvent = viewEvent)
        val json = """{"extra":[true],"viewEvent":${moshi.adapter(Any::class.java).toJson(jsonOf(viewEvent))}}"""
        assertEquals(request, moshi.adapter(ViewEventRequest::class.java).fromJson(json))
    }
}
