/*
 * Converts ApplicationEventRequest to and from JSON with Moshi, handing each field to the adapter
 * for its own type. Reading records in a bit mask which keys appeared. It then builds the object
 * through the plain constructor, or through Kotlin's default-argument constructor when a key was
 * missing. Writing emits both keys in a fixed order.
 */
package com.raltavik.link.ui.analytics.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.raltavik.link.ui.analytics.models.AnalyticsEventTypeDto
import com.raltavik.link.ui.analytics.models.ApplicationEventDto
import java.lang.reflect.Constructor

public class ApplicationEventRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApplicationEventRequest>() {
    /**
     * Index order matters: selectName returns 0 for "type" and 1 for "applicationEvent", and the
     * branches in fromJson rely on that.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "applicationEvent")

    private val nullableAnalyticsEventTypeDtoAdapter:
            JsonAdapter<AnalyticsEventTypeDto?> =
            moshi.adapter<AnalyticsEventTypeDto?>(AnalyticsEventTypeDto::class.java, emptySet(),
            "type")

    private val nullableApplicationEventDtoAdapter: JsonAdapter<ApplicationEventDto?> =
            moshi.adapter<ApplicationEventDto?>(ApplicationEventDto::class.java, emptySet(),
            "applicationEvent")

    /**
     * The default-argument constructor is looked up lazily and cached; it is volatile so other
     * threads see it once set, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApplicationEventRequest>? = null

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("ApplicationEventRequest").append(')') }

    override fun fromJson(reader: JsonReader): ApplicationEventRequest {
        var type: AnalyticsEventTypeDto? = null
        var applicationEvent: ApplicationEventDto? = null
        // All bits start set, and reading a key clears its bit: bit 0 stands for type and bit 1
        // for applicationEvent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so they do not fail the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = this.nullableAnalyticsEventTypeDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    applicationEvent = this.nullableApplicationEventDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Both bits cleared means both keys were present; JSON with only "type" leaves 0xfffffffe,
        // so the else branch runs and applicationEvent takes its default.
        if (mask0 == 0xfffffffc.toInt()) {

                   @Suppress("UNCHECKED_CAST")
                   return ApplicationEventRequest(
                        type = type,
                        applicationEvent = applicationEvent
                   )
        } else {
            val localConstructor = this.constructorRef
                ?: ApplicationEventRequest::class.java.getDeclaredConstructor(
                   AnalyticsEventTypeDto::class.java, ApplicationEventDto::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the synthetic constructor which arguments to replace with defaults;
            // the trailing null fills its DefaultConstructorMarker slot.
            return localConstructor.newInstance(
				type,
				applicationEvent,
				mask0,
				null,
                    )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApplicationEventRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.nullableAnalyticsEventTypeDtoAdapter.toJson(writer, value_.type)
        writer.name("applicationEvent")
        this.nullableApplicationEventDtoAdapter.toJson(writer, value_.applicationEvent)
        writer.endObject()
    }
}
