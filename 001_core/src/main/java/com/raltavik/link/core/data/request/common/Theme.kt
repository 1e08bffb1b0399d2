/*
 * Two-value theme choice, visible only within this module.
 */
package com.raltavik.link.core.data.request.common

internal enum class Theme {
    LIGHT,
    DARK
}
