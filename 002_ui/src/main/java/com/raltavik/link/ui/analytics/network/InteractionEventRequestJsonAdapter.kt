/*
 * Converts InteractionEventRequest to and from a JSON object, passing each value to a nested
 * adapter taken from the given Moshi. Reading records which keys appeared in a bitmask, then
 * builds the object with the primary constructor or, if a key was missing, with a reflective
 * constructor that applies the property defaults. Writing emits both keys in a fixed order and
 * rejects a null request.
 */
package com.raltavik.link.ui.analytics.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.raltavik.link.ui.analytics.models.AnalyticsEventTypeDto
import com.raltavik.link.ui.analytics.models.InteractionEventDto
import java.lang.reflect.Constructor

/**
 * Json Adapter for [InteractionEventRequest]
 */
class InteractionEventRequestJsonAdapter(moshi: Moshi) : JsonAdapter<InteractionEventRequest>() {
    /**
     * The key order fixes what selectName returns, 0 for "type" and 1 for "interactionEvent", and
     * the when branches in fromJson rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "interactionEvent")

    private val nullableAnalyticsEventTypeDtoAdapter: JsonAdapter<AnalyticsEventTypeDto?> =
            moshi.adapter(AnalyticsEventTypeDto::class.java, emptySet<Annotation>(),
            "type")

    private val nullableInteractionEventDtoAdapter: JsonAdapter<InteractionEventDto?> =
            moshi.adapter(InteractionEventDto::class.java, emptySet<Annotation>(),
            "interactionEvent")

    @Volatile
    private var constructorRef: Constructor<InteractionEventRequest>? = null

    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("InteractionEventRequest").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): InteractionEventRequest {
        var type_: AnalyticsEventTypeDto? = null
        var interactionEvent_: InteractionEventDto? = null
        // All bits start set; bit 0 stands for "type" and bit 1 for "interactionEvent", and each
        // is cleared once its key is read, even when the value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type_ = nullableAnalyticsEventTypeDtoAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    interactionEvent_ = nullableInteractionEventDtoAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 has both low bits cleared, so both keys were seen; if only "type" came, mask0 is -2,
        // bit 1 stays set and interactionEvent falls back to its default null.
        if (mask0 == -4) {
            return InteractionEventRequest(
            type = type_,
            interactionEvent = interactionEvent_
        )
        }
        val localConstructorRef = constructorRef ?:
                InteractionEventRequest::class.java.getDeclaredConstructor(AnalyticsEventTypeDto::class.java,
                InteractionEventDto::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // mask0 is the Int that marks which arguments take defaults, and the trailing null fills
        // the marker parameter.
        return localConstructorRef.newInstance(
        type_,
        interactionEvent_,
        mask0,
        null
    )
    }

    override fun toJson(writer: JsonWriter, value_: InteractionEventRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableAnalyticsEventTypeDtoAdapter.toJson(writer, value_.type)
        writer.name("interactionEvent")
        nullableInteractionEventDtoAdapter.toJson(writer, value_.interactionEvent)
        writer.endObject()
    }
}
