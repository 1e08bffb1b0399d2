package com.raltavik.link.core.themes

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The attributes of the running flow's appearance, provided by the screen that shows the flow.
 */
internal val LocalTinkTheme = staticCompositionLocalOf<TinkAppearanceCompose.ThemeAttributes> {
    error("No TinkAppearance provided")
}
