/*
 * Immutable parcelable request carrying a payment request id and market, usable wherever a
 * RequestType is expected.
 */
package com.raltavik.link.core.data.request.payment

import com.raltavik.link.core.data.request.RequestType
import com.raltavik.link.core.data.request.common.Market
import java.util.Locale
import kotlinx.parcelize.Parcelize

/**
 * JvmOverloads lets Java callers omit trailing defaults, and an omitted locale is read from the
 * device default when the object is built.
 */
@Parcelize
data class InitiateOneTimePayment @JvmOverloads constructor(
    val paymentRequestId: String,
    val market: Market,
    val locale: Locale = Locale.getDefault(),
    val sessionId: String = "",
    val inputProvider: String = "",
    val inputUsername: String = ""
) : RequestType
