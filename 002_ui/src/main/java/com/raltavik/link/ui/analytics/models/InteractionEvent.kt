/*
 * Lists user interactions, each paired with the string it reports.
 */
package com.raltavik.link.ui.analytics.models

internal enum class InteractionEvent(val value: String) {
  SUBMIT_CREDENTIALS("SUBMIT_CREDENTIALS"),
  BACK("BACK"),
  CLOSE("CLOSE_BUTTON"),
}
