/*
 * Draws the header bar of a bottom sheet, with a back button on the left, the theme's title in the
 * middle and a close button on the right. Colours, icons and the title all come from the current
 * Tink theme. The two buttons leave by different paths: back hands the press to the activity's
 * back-press dispatcher, while close resets Tink's shared state and then calls the caller's
 * onDismiss.
 */
package com.raltavik.link.core.widgets.bottomsheet

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.raltavik.link.core.base.Tink
import com.raltavik.link.core.themes.LocalTinkTheme
import com.raltavik.link.core.widgets.TinkIconButton

@Composable
internal fun BottomSheetHeader(
    onDismiss: () -> Unit,
) {

    val attrs = LocalTinkTheme.current
    // This is null when no dispatcher owner is provided, and the back button then does nothing
    // because its call is null-safe.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    TopAppBar(
        modifier = Modifier.clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
        backgroundColor = attrs.toolbarColor,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TinkIconButton(
                icon = attrs.iconBack,
                onClick = {
                    onBackPressedDispatcher?.onBackPressed()
                }
            )

            // A weight of 1f gives the title all the width left between the two buttons, so it is
            // centred in that gap rather than across the whole bar.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center,
            ) { attrs.toolbarTitle() }

            TinkIconButton(
                icon = attrs.iconClose,
                onClick = {
                    Tink.resetState()
                    onDismiss()
                }
            )
        }
    }
}
