/*
 * Converts InteractionEventDto to and from JSON by position instead of reflection. fromJson reads
 * names by index through one options table, skipping unknown names, and records in a bit mask
 * which of the six defaulted parameters were present. When all six were read it calls the primary
 * constructor; otherwise it calls the synthetic defaults constructor with the mask, so absent ones
 * get their declared defaults. toJson writes all eighteen properties in declaration order; whether
 * nulls appear depends on the writer's own setting.
 */
package com.raltavik.link.ui.analytics.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Json Adapter for [InteractionEventDto], in the form of ViewEventDtoJsonAdapter with one more
 * property, "interaction".
 */
class InteractionEventDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InteractionEventDto>() {

    /**
     * The index selectName returns is the position of a name in this list, and each when branch in
     * fromJson depends on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appName", "appIdentifier", "appVersion", "market", "clientId", "sessionId", "isTest",
        "product", "version", "platform", "device", "userId", "providerName", "credentialsId",
        "flow", "view", "interaction", "timestamp")

    /**
     * Shared by all six nullable properties; the name given is used for error messages only.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "appName")

    /**
     * Adapter for the non-null strings; a JSON null read through it still yields null, which
     * fromJson turns into an error.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "clientId")

    /**
     * Primitive boolean type, so isTest is read as a plain true or false.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(),
        "isTest")

    private val productDtoAdapter = moshi.adapter<ProductDto>(ProductDto::class.java, emptySet(),
        "product")

    /**
     * Looked up by reflection on the first defaults-constructor call, then cached; the volatile
     * write makes the cached value visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<InteractionEventDto>? = null

    /**
     * 41 is only the initial capacity of the builder.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("InteractionEventDto").append(')')
    }

    override fun fromJson(reader: JsonReader): InteractionEventDto {
        var appName: String? = null
        var appIdentifier: String? = null
        var appVersion: String? = null
        var market: String? = null
        var clientId: String? = null
        var sessionId: String? = null
        var isTest: Boolean? = null
        var product: ProductDto? = null
        var version: String? = null
        var platform: String? = null
        var device: String? = null
        var userId: String? = null
        var providerName: String? = null
        var credentialsId: String? = null
        var flow: String? = null
        var view: String? = null
        var interaction: String? = null
        var timestamp: String? = null
        // Bit i stands for constructor parameter i; reading a defaulted property clears its bit.
        var mask0 = -1
        // Reads one JSON object; a duplicate name overwrites the value read earlier.
        reader.beginObject()
        while (reader.hasNext()) {
            // Names not in options give -1 and are skipped with their values, so unknown
            // properties do not fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    appName = nullableStringAdapter.fromJson(reader)
                    // Clearing the bit marks the parameter as present, even when its JSON value is
                    // null, so the null is passed on and no default is applied.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    appIdentifier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    appVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    market = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                // An explicit null for a required property throws here; an absent one is caught
                // only at construction, through missingProperty.
                4 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "clientId", "clientId", reader
                )
                5 -> sessionId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("sessionId", "sessionId", reader)
                6 -> isTest = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("isTest", "isTest", reader)
                7 -> product = productDtoAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("product", "product", reader)
                8 -> version = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("version", "version", reader)
                9 -> platform = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("platform", "platform", reader)
                10 -> device = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("device", "device", reader)
                11 -> userId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("userId", "userId", reader)
                12 -> {
                    providerName = nullableStringAdapter.fromJson(reader)
                    // Bits 12 and 13 stand for providerName and credentialsId, the two defaulted
                    // parameters after the required ones.
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    credentialsId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> flow = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("flow", "flow", reader)
                15 -> view = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("view", "view", reader)
                16 -> interaction = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("interaction", "interaction", reader)
                17 -> timestamp = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("timestamp", "timestamp", reader)
            }
        }
        reader.endObject()
        // All six defaulted parameters were read: the primary constructor runs directly.
        if (mask0 == 0xFFFFCFF0.toInt()) {
            // Example: with all six defaulted names present, bits 0 to 3, 12 and 13 are clear, so
            // mask0 equals 0xFFFFCFF0 and this branch runs.
            return InteractionEventDto(
                appName,
                appIdentifier,
                appVersion,
                market,
                clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
                sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
                isTest ?: throw Util.missingProperty("isTest", "isTest", reader),
                product ?: throw Util.missingProperty("product", "product", reader),
                version ?: throw Util.missingProperty("version", "version", reader),
                platform ?: throw Util.missingProperty("platform", "platform", reader),
                device ?: throw Util.missingProperty("device", "device", reader),
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                providerName,
                credentialsId,
                flow ?: throw Util.missingProperty("flow", "flow", reader),
                view ?: throw Util.missingProperty("view", "view", reader),
                interaction ?: throw Util.missingProperty("interaction", "interaction", reader),
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
            )
        } else {
            // The synthetic defaults constructor: the 18 property types, the Int mask, the marker.
            val localConstructor: Constructor<InteractionEventDto> = this.constructorRef ?:
                InteractionEventDto::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Boolean::class.javaPrimitiveType, ProductDto::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: if only providerName is missing, bit 12 stays set, mask0 is 0xFFFFDFF0, and
            // the constructor replaces that parameter's null with its default; the final null
            // fills the marker slot.
            return localConstructor.newInstance(
                appName,
                appIdentifier,
                appVersion,
                market,
                clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
                sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
                isTest ?: throw Util.missingProperty("isTest", "isTest", reader),
                product ?: throw Util.missingProperty("product", "product", reader),
                version ?: throw Util.missingProperty("version", "version", reader),
                platform ?: throw Util.missingProperty("platform", "platform", reader),
                device ?: throw Util.missingProperty("device", "device", reader),
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                providerName,
                credentialsId,
                flow ?: throw Util.missingProperty("flow", "flow", reader),
                view ?: throw Util.missingProperty("view", "view", reader),
                interaction ?: throw Util.missingProperty("interaction", "interaction", reader),
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Writes each property by name in declaration order, the same order that options lists.
     */
    override fun toJson(writer: JsonWriter, value_: InteractionEventDto?) {
        // A null value is rejected instead of written, unless the adapter is wrapped with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appName")
        nullableStringAdapter.toJson(writer, value_.appName)
        writer.name("appIdentifier")
        nullableStringAdapter.toJson(writer, value_.appIdentifier)
        writer.name("appVersion")
        nullableStringAdapter.toJson(writer, value_.appVersion)
        writer.name("market")
        nullableStringAdapter.toJson(writer, value_.market)
        writer.name("clientId")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.name("isTest")
        booleanAdapter.toJson(writer, value_.isTest)
        writer.name("product")
        productDtoAdapter.toJson(writer, value_.product)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("device")
        stringAdapter.toJson(writer, value_.device)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("providerName")
        nullableStringAdapter.toJson(writer, value_.providerName)
        writer.name("credentialsId")
        nullableStringAdapter.toJson(writer, value_.credentialsId)
        writer.name("flow")
        stringAdapter.toJson(writer, value_.flow)
        writer.name("view")
        stringAdapter.toJson(writer, value_.view)
        writer.name("interaction")
        stringAdapter.toJson(writer, value_.interaction)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
