/*
 * Builds one sample of each analytics event for the adapter and API tests. Every argument is
 * passed by position, so even the properties that default to null carry values, and the tests rely
 * on that to tell the defaults apart.
 */
package com.raltavik.link.ui.analytics

import com.raltavik.link.ui.analytics.models.ApplicationEventDto
import com.raltavik.link.ui.analytics.models.InteractionEventDto
import com.raltavik.link.ui.analytics.models.ProductDto
import com.raltavik.link.ui.analytics.models.ViewEventDto

val viewEvent = ViewEventDto(
    "app", "com.example.app", "1.0", "SE", "client", "session", true, ProductDto.ACCOUNT_CHECK,
    "2.0", "android", "pixel", "user", "bank", "cred-1", "account-check", "providers", "2026-01-01"
)

/**
 * Takes one more string than the other two, CLOSE_BUTTON, which stands before the timestamp.
 */
val interactionEvent = InteractionEventDto(
    "app", "com.example.app", "1.0", "SE", "client", "session", false, ProductDto.PAYMENTS,
    "2.0", "android", "pixel", "user", "bank", "cred-1", "payments", "providers", "CLOSE_BUTTON", "2026-01-01"
)

val applicationEvent = ApplicationEventDto(
    "app", "com.example.app", "1.0", "SE", "client", "session", true, ProductDto.REPORTS,
    "2.0", "android", "pixel", "user", "bank", "cred-1", "reports", "started", "2026-01-01"
)
