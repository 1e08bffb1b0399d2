package com.raltavik.link.core.themes

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

data class TinkAppearanceCompose(
    val light: ThemeAttributes,
    val dark: ThemeAttributes,
) : TinkAppearance() {
    /**
     * The private constructor means only code inside this class can create instances.
     */
    class ThemeAttributes private constructor(
        val toolbarColor: Color,
        val windowBackgroundColor: Color,
        val iconBack: @Composable () -> Unit,
        val iconClose: @Composable () -> Unit,
        val toolbarTitle: @Composable () -> Unit,
    )
}
