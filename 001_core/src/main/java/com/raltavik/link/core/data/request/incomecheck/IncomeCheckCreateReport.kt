/*
 * Parcelable request for creating an income-check report, shaped like the expense-check request
 * but adding an engineVersion field.
 */
package com.raltavik.link.core.data.request.incomecheck

import com.raltavik.link.core.data.request.RequestType
import com.raltavik.link.core.data.request.common.Market
import java.util.Locale
import kotlinx.parcelize.Parcelize

/**
 * Only market is required, and the string fields default to empty. Java can call shortened
 * constructors, such as market plus locale.
 */
@Parcelize
data class IncomeCheckCreateReport @JvmOverloads constructor(
    val market: Market,
    val locale: Locale = Locale.getDefault(),
    val externalReference: String = "",
    val engineVersion: String = "",
    val sessionId: String = "",
    val inputProvider: String = "",
    val inputUsername: String = ""
) : RequestType
