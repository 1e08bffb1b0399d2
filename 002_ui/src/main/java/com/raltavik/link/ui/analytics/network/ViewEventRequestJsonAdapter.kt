/*
 * Reads and writes ViewEventRequest as a JSON object, passing each field to a nested Moshi adapter
 * and skipping unknown keys. fromJson tracks the keys it sees in a bitmask and, when one is
 * missing, uses a cached reflective constructor so that Kotlin defaults fill the gaps. toJson
 * always writes "type" and then "viewEvent".
 */
package com.raltavik.link.ui.analytics.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.raltavik.link.ui.analytics.models.AnalyticsEventTypeDto
import com.raltavik.link.ui.analytics.models.ViewEventDto
import java.lang.reflect.Constructor

/**
 * Json Adapter for [ViewEventRequest]
 */
class ViewEventRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ViewEventRequest>() {
    /**
     * selectName returns 0 for "type" and 1 for "viewEvent" because of this order, and fromJson
     * matches on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "viewEvent")

    private val nullableAnalyticsEventTypeDtoAdapter: JsonAdapter<AnalyticsEventTypeDto?> =
            moshi.adapter(AnalyticsEventTypeDto::class.java, emptySet<Annotation>(),
            "type")

    private val nullableViewEventDtoAdapter: JsonAdapter<ViewEventDto?> =
            moshi.adapter(ViewEventDto::class.java, emptySet<Annotation>(), "viewEvent")

    @Volatile
    private var constructorRef: Constructor<ViewEventRequest>? = null

    override fun toString(): String {
        // 38 is the exact length of the result: 21 characters of prefix, 16 for the class name and
        // 1 for the closing parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("ViewEventRequest").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ViewEventRequest {
        var type_: AnalyticsEventTypeDto? = null
        var viewEvent_: ViewEventDto? = null
        // Starting from -1 with every bit set, reading "type" clears bit 0 and reading "viewEvent"
        // clears bit 1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type_ = nullableAnalyticsEventTypeDtoAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    viewEvent_ = nullableViewEventDtoAdapter.fromJson(reader)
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
        // Only when both keys appeared does mask0 reach -4; an object holding just "viewEvent"
        // leaves -3, so type is defaulted through the reflective path.
        if (mask0 == -4) {
            return ViewEventRequest(
            type = type_,
            viewEvent = viewEvent_
        )
        }
        val localConstructorRef = constructorRef ?:
                ViewEventRequest::class.java.getDeclaredConstructor(AnalyticsEventTypeDto::class.java,
                ViewEventDto::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructorRef.newInstance(
        type_,
        viewEvent_,
        mask0,
        null
    )
    }

    override fun toJson(writer: JsonWriter, value_: ViewEventRequest?) {
        if (value_ == null) {
            // A null request cannot be written here, so nulls must be handled by a nullSafe
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableAnalyticsEventTypeDtoAdapter.toJson(writer, value_.type)
        writer.name("viewEvent")
        nullableViewEventDtoAdapter.toJson(writer, value_.viewEvent)
        writer.endObject()
    }
}
