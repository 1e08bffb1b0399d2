/*
 * Launch mode that shows the flow as a bottom sheet.
 */
package com.raltavik.link.core.navigator

import com.raltavik.link.core.themes.TinkAppearance

class Modal(tinkAppearance: TinkAppearance) : LaunchMode(tinkAppearance)
