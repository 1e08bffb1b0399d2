package com.raltavik.link.core.extensions

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.raltavik.link.core.data.request.common.Theme
import com.raltavik.link.core.extensions.ContextExtension.getTinkTheme
import com.raltavik.link.core.navigator.LaunchMode
import com.raltavik.link.core.themes.LocalTinkTheme
import com.raltavik.link.core.themes.TinkAppearanceCompose
import com.raltavik.link.core.themes.TinkAppearanceXml
import com.raltavik.link.core.widgets.bottomsheet.CustomBottomSheet
import com.raltavik.link.core.widgets.fullscreen.FullScreenHeader
import com.raltavik.link.core.widgets.webview.TinkWebView

/**
 * Shows the flow at [url] over the whole activity: FullScreenHeader above a TinkWebView.
 */
internal fun Activity.showAsFullScreen(launchMode: LaunchMode, url: String) =
    showOverContent(launchMode) { viewGroup ->
        Column(Modifier.fillMaxSize().background(LocalTinkTheme.current.windowBackgroundColor)) {
            FullScreenHeader(viewGroup)
            TinkWebView(url = url) {
                if (viewGroup.childCount > 1) viewGroup.removeViewAt(viewGroup.childCount - 1)
            }
        }
    }

/**
 * Shows the flow at [url] in a CustomBottomSheet sliding up over the activity.
 */
internal fun Activity.showAsBottomSheet(launchMode: LaunchMode, url: String) =
    showOverContent(launchMode) { viewGroup -> CustomBottomSheet(viewGroup, url) }

/**
 * Adds a ComposeView on top of the content view group, whose child 0 stays the host's own view,
 * and provides the launch mode's appearance in the light or dark variant of the night mode.
 */
private fun Activity.showOverContent(launchMode: LaunchMode, content: @Composable (ViewGroup) -> Unit) {
    val viewGroup: ViewGroup = requireNotNull(findViewById(android.R.id.content))
    val isDark = getTinkTheme() == Theme.DARK
    val attributes = when (val appearance = launchMode.tinkAppearance) {
        is TinkAppearanceCompose -> if (isDark) appearance.dark else appearance.light
        is TinkAppearanceXml ->
            TinkAppearanceCompose.ThemeAttributes.from(this, if (isDark) appearance.dark else appearance.light)
        else -> throw IllegalArgumentException("Unsupported appearance $appearance")
    }
    viewGroup.addView(ComposeView(this).apply {
        setContent {
            CompositionLocalProvider(LocalTinkTheme provides attributes) { content(viewGroup) }
        }
    })
}
