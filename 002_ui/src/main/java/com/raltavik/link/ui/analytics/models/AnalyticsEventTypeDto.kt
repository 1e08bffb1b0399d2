package com.raltavik.link.ui.analytics.models

/**
 * The `type` of an analytics request: one constant per kind of event it carries.
 */
enum class AnalyticsEventTypeDto {
    VIEW_EVENT,
    INTERACTION_EVENT,
    APPLICATION_EVENT,
}
