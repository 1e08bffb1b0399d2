/*
 * Works out whether a Context is currently in night mode and returns the matching Theme, with
 * LIGHT as the fallback.
 */
package com.raltavik.link.core.extensions

import android.content.Context
import android.content.res.Configuration
import com.raltavik.link.core.data.request.common.Theme

internal object ContextExtension {
    internal fun Context.getTinkTheme(): Theme {
        // Masking uiMode keeps only the night bits, so UI_MODE_NIGHT_UNDEFINED or any unexpected
        // value reaches the else branch and yields LIGHT.
        val currentNightMode = this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_NO -> Theme.LIGHT
            Configuration.UI_MODE_NIGHT_YES -> Theme.DARK
            else -> Theme.LIGHT
        }
    }
}
