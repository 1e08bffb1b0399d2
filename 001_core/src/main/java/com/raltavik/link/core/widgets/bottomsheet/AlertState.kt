/*
 * The two states, collapsed and expanded, that an alert can take; visible only inside this module.
 */
package com.raltavik.link.core.widgets.bottomsheet

internal enum class AlertState {
    Collapsed, Expanded
}
