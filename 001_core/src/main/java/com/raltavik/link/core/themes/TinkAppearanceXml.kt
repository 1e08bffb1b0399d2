/*
 * Describes light and dark toolbar and window styling purely as Android resource IDs, with title
 * defaults taken from the SDK's resources. The Compose variant's from converts one such set into
 * resolved values.
 */
package com.raltavik.link.core.themes

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FloatRange
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import com.raltavik.link.sdk.R

data class TinkAppearanceXml(
    val light: ThemeAttributes,
    val dark: ThemeAttributes,
) : TinkAppearance() {
    data class ThemeAttributes(
        @ColorRes val toolbarColorId: Int,
        @ColorRes val windowBackgroundColorId: Int,
        @DrawableRes val iconBackId: Int,
        @ColorRes val iconBackTint: Int,
        @StringRes val iconBackDescriptionId: Int,
        @DrawableRes val iconCloseId: Int,
        @ColorRes val iconCloseTint: Int,
        @StringRes val iconCloseDescriptionId: Int,
        val toolbarTitleObj: ToolbarTitle = ToolbarTitle(),
    )

    data class ToolbarTitle(
        @StringRes val toolbarTextId: Int = R.string.default_title,
        @FontRes val fontId: Int = 0,
        @ColorRes val textColorId: Int = R.color.white,
        @FloatRange(from = 20.0, to = 24.0)
        val textSize: Double = 20.0,
    )
}
