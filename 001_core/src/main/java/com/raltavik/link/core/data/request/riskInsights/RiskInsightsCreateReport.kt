/*
 * Immutable parcelable request for creating a report for one market, usable wherever a RequestType
 * is expected.
 */
package com.raltavik.link.core.data.request.riskInsights

import com.raltavik.link.core.data.request.RequestType
import com.raltavik.link.core.data.request.common.Market
import java.util.Locale
import kotlinx.parcelize.Parcelize

/**
 * Market is the only required field, so Java overloads can omit every later argument, which leaves
 * the omitted strings empty.
 */
@Parcelize
data class RiskInsightsCreateReport @JvmOverloads constructor(
    val market: Market,
    val locale: Locale = Locale.getDefault(),
    val externalReference: String = "",
    val sessionId: String = "",
    val inputProvider: String = "",
    val inputUsername: String = ""
) : RequestType
