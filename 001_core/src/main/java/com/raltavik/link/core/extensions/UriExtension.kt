package com.raltavik.link.core.extensions

import android.net.Uri
import android.util.Log

/**
 * The value of the query parameter [name], or an empty string when it is absent. An empty value is
 * only logged, never thrown.
 */
internal fun Uri.getQueryParameterOrLog(name: String): String =
    getQueryParameter(name).orEmpty().also {
        if (it.isEmpty()) Log.e("tink-sdk", "Received empty $name in redirectUri = $this")
    }
