/*
 * Sealed base type: a launch mode carries its appearance settings.
 */
package com.raltavik.link.core.navigator

import com.raltavik.link.core.themes.TinkAppearance

sealed class LaunchMode(val tinkAppearance: TinkAppearance)
