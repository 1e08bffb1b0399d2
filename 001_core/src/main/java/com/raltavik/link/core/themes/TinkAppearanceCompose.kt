/*
 * Holds toolbar and window styling for light and dark mode in a form Compose can draw directly,
 * and can build that form from an XML appearance's resource IDs. Colors are resolved once, when
 * from runs, against the passed context. Icons and title are wrapped in composable lambdas, so
 * their resources are looked up each time they are composed. One private icon helper serves both
 * icon lambdas.
 */
package com.raltavik.link.core.themes

import android.content.Context
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat

/**
 * The two attribute sets are independent, and nothing in this class chooses between them.
 */
data class TinkAppearanceCompose(
    val light: ThemeAttributes,
    val dark: ThemeAttributes,
) : TinkAppearance() {
    /**
     * Resolved Compose attributes: an integrator builds them directly, or from an XML theme with [from].
     */
    class ThemeAttributes(
        val toolbarColor: Color,
        val windowBackgroundColor: Color,
        val iconBack: @Composable () -> Unit,
        val iconClose: @Composable () -> Unit,
        val toolbarTitle: @Composable () -> Unit,
    ) {
        companion object {
            /**
             * Resolves the resource IDs of an XML theme into Compose attributes.
             */
            fun from(context: Context, attributes: TinkAppearanceXml.ThemeAttributes) = with(attributes) {
                // with(attributes) lets the XML fields below be read without a prefix, and only
                // the ids are captured by the lambdas.
                ThemeAttributes(
                    toolbarColor = Color(ContextCompat.getColor(context, toolbarColorId)),
                    windowBackgroundColor = Color(ContextCompat.getColor(context, windowBackgroundColorId)),
                    iconBack = { TinkIcon(iconBackId, iconBackTint, iconBackDescriptionId) },
                    iconClose = { TinkIcon(iconCloseId, iconCloseTint, iconCloseDescriptionId) },
                    toolbarTitle = {
                        Text(
                            text = stringResource(toolbarTitleObj.toolbarTextId),
                            color = colorResource(toolbarTitleObj.textColorId),
                            fontSize = toolbarTitleObj.textSize.sp,
                            fontFamily = toolbarTitleObj.fontId.takeIf { it != 0 }?.let { FontFamily(Font(it)) },
                        )
                    },
                )
            }

            /**
             * Each argument is a resource id resolved inside composition, so the icon follows the
             * current configuration whenever it recomposes.
             */
            @Composable
            private fun TinkIcon(iconId: Int, tintId: Int, descriptionId: Int) = Icon(
                painter = painterResource(iconId),
                contentDescription = stringResource(descriptionId),
                tint = colorResource(tintId),
            )
        }
    }
}
