/*
 * Parcelable request for creating an expense-check report, where only the market is required and
 * every other field has a default.
 */
package com.raltavik.link.core.data.request.expensecheck

import com.raltavik.link.core.data.request.RequestType
import com.raltavik.link.core.data.request.common.Market
import java.util.Locale
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExpenseCheckCreateReport @JvmOverloads constructor(
    val market: Market,
    val locale: Locale = Locale.getDefault(),
    val externalReference: String = "",
    val sessionId: String = "",
    val inputProvider: String = "",
    val inputUsername: String = ""
) : RequestType
