/*
 * Draws a top app bar for a full-screen stack of views kept in the given ViewGroup, with a back
 * button, a themed title and a close button. Back goes through the activity's back dispatcher,
 * while close calls Tink.resetState and then removes the last child view of the ViewGroup.
 */
package com.raltavik.link.core.widgets.fullscreen

import android.view.ViewGroup
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raltavik.link.core.base.Tink
import com.raltavik.link.core.themes.LocalTinkTheme
import com.raltavik.link.core.widgets.TinkIconButton

@Composable
internal fun FullScreenHeader(viewGroup: ViewGroup) {
    // The theme supplies the bar colour, both icons and the title composable.
    val attr = LocalTinkTheme.current
    // Null when no dispatcher owner is provided, and then the back button does nothing.
    val onBackDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    TopAppBar(
        backgroundColor = attr.toolbarColor,
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TinkIconButton(
                    icon = attr.iconBack,
                    onClick = { onBackDispatcher?.onBackPressed() }
                )
                // The weight takes all width left between the two buttons, so the title sits
                // centred there.
                Box(
                    Modifier.weight(1f), contentAlignment = Alignment.Center
                ) {
                    attr.toolbarTitle()
                }
                TinkIconButton(
                    icon = attr.iconClose,
                    onClick = { 
                        // Close only the topmost screen, never the root one
                        if (viewGroup.childCount > 1) {
                            Tink.resetState()
                            // The last child is the topmost one: with three children, index 2 is
                            // removed.
                            viewGroup.removeViewAt(viewGroup.childCount - 1)
                        }
                    }
                )
            }
        })
}
