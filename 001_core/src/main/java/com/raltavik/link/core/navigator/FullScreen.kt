/*
 * Launch mode that shows the flow full screen.
 */
package com.raltavik.link.core.navigator

import com.raltavik.link.core.themes.TinkAppearance

class FullScreen(tinkAppearance: TinkAppearance) : LaunchMode(tinkAppearance)
