package com.raltavik.link.core.widgets

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

/**
 * A header button showing one of the theme's icons.
 */
@Composable
internal fun TinkIconButton(icon: @Composable () -> Unit, onClick: () -> Unit) {
    IconButton(onClick = onClick, content = icon)
}
