/*
 * Converts ApplicationEventDto to and from a JSON object with seventeen named fields using Moshi.
 * fromJson matches each name against options by index and reads the value with one of four
 * delegate adapters. It also records in mask0 which of the six fields with defaults appeared. When
 * all six appeared it calls the constructor directly; otherwise it calls a defaults constructor,
 * looked up once by reflection and cached in constructorRef, and passes the mask so absent fields
 * take their defaults. toJson writes every field in the same order as options.
 */
package com.raltavik.link.ui.analytics.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ApplicationEventDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApplicationEventDto>() {
  /**
   * The position of a name in this list is the number selectName returns, so this order must match
   * the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appName",
      "appIdentifier", "appVersion", "market", "clientId", "sessionId", "isTest", "product",
      "version", "platform", "device", "userId", "providerName", "credentialsId", "flow", "type",
      "timestamp")

  /**
   * Shared by the six fields that may be null; the extra arguments are an empty annotation set and
   * a field name passed to the Moshi lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "appName")

  /**
   * Used for strings that must not be null; fromJson treats a null result from it as an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isTest")

  private val productDtoAdapter: JsonAdapter<ProductDto> = moshi.adapter(ProductDto::class.java,
      emptySet(), "product")

  /**
   * Caches the reflective constructor lookup so getDeclaredConstructor normally runs once;
   * volatile makes a stored value visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<ApplicationEventDto>? = null

  override fun toString(): String {
    // Capacity 41 equals the output length: 21 characters for "GeneratedJsonAdapter(", 19 for the
    // type name and 1 for the closing parenthesis.
    return buildString(41) {
      append("GeneratedJsonAdapter(").append("ApplicationEventDto").append(')')
    }
  }

  public override fun fromJson(reader: JsonReader): ApplicationEventDto {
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
    var type: String? = null
    var timestamp: String? = null
    // All bits start set. Each field with a default that is read clears the bit at its
    // constructor-parameter position: bits 0 to 3 for appName through market, and bits 12 and 13
    // for providerName and credentialsId. A bit still set means that field uses its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips both the name and its value, so unknown fields are ignored rather than causing a
          // failure.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null still clears the bit, so the constructor receives null rather
          // than the default.
          appName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          appIdentifier = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          appVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          market = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        // A required field that is present but null fails here with unexpectedNull, while an
        // absent one fails later with missingProperty. If a name is repeated, the later value
        // overwrites the earlier one.
        4 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)
        5 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
            "sessionId", reader)
        6 -> isTest = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTest",
            "isTest", reader)
        7 -> product = productDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product",
            "product", reader)
        8 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        9 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
            "platform", reader)
        10 -> device = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device",
            "device", reader)
        11 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "userId", reader)
        12 -> {
          providerName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          credentialsId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> flow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flow", "flow",
            reader)
        15 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        16 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        else -> Unit
      }
    }
    reader.endObject()
    // 0xffffcff0 is -1 with bits 0 to 3, 12 and 13 cleared, so it means all six fields with
    // defaults were read. Example: if appName is the only one of them in the JSON, mask0 is
    // 0xfffffffe, the reflective path runs, and the other five take their defaults.
    if (mask0 == 0xffffcff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ApplicationEventDto(
          appName = appName,
          appIdentifier = appIdentifier,
          appVersion = appVersion,
          market = market,
          clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
          sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
          isTest = isTest ?: throw Util.missingProperty("isTest", "isTest", reader),
          product = product ?: throw Util.missingProperty("product", "product", reader),
          version = version ?: throw Util.missingProperty("version", "version", reader),
          platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
          device = device ?: throw Util.missingProperty("device", "device", reader),
          userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
          providerName = providerName,
          credentialsId = credentialsId,
          flow = flow ?: throw Util.missingProperty("flow", "flow", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor marker
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ApplicationEventDto> = this.constructorRef ?:
          ApplicationEventDto::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Boolean::class.javaPrimitiveType, ProductDto::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Concurrent first calls may each look up and store the constructor; whichever is
            // stored is used by later calls.
            this.constructorRef = it
          }
      // The arguments follow the constructor's parameter order, then the mask and a null marker.
      // Required fields are checked for absence here just as in the direct path.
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
          type ?: throw Util.missingProperty("type", "type", reader),
          timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ApplicationEventDto?) {
    // This adapter does not accept null values; callers must wrap it with nullSafe() to write
    // them, as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field name is written even when its value is null; whether a null entry appears in the
    // output depends on the writer's settings.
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
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
