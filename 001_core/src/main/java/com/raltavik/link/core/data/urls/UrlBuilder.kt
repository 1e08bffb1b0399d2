package com.raltavik.link.core.data.urls

import android.content.Context
import android.net.Uri
import com.raltavik.link.core.base.Tink
import com.raltavik.link.core.data.request.RequestType
import com.raltavik.link.core.data.request.common.Market
import com.raltavik.link.core.extensions.ContextExtension.getTinkTheme
import com.raltavik.link.core.extensions.toSnakeCase
import java.lang.reflect.Modifier
import java.util.Locale

internal object UrlBuilder {
    /**
     * The address a flow opens: https:// and the flow path, with the client ID and redirect URI
     * from Tink, each property of the request under its snake-case name (lists joined by commas,
     * the market as its code, the locale as its tag, empty values left out) and the theme.
     */
    fun build(context: Context, flowIdPath: String, request: RequestType): String {
        val builder = Uri.parse("https://$flowIdPath").buildUpon()
            .appendQueryParameter("client_id", Tink.clientId)
            .appendQueryParameter("redirect_uri", Tink.redirectUri)
        // Static fields, such as the CREATOR that Parcelize adds, are not properties.
        request.javaClass.declaredFields.filterNot { Modifier.isStatic(it.modifiers) }.forEach { field ->
            field.isAccessible = true
            val value = when (val property = field.get(request)) {
                is List<*> -> property.joinToString(",")
                is Market -> property.code
                is Locale -> property.toLanguageTag()
                else -> property.toString()
            }
            if (value.isNotEmpty()) builder.appendQueryParameter(field.name.toSnakeCase(), value)
        }
        return builder.appendQueryParameter("theme", context.getTinkTheme().name.lowercase())
            .build()
            .toString()
    }
}
