/*
 * Holds one request, of type RequestType, to connect accounts for continuous access, and can be
 * passed between Android components as a Parcelable; only the authorization code and market are
 * required.
 */
package com.raltavik.link.core.data.request.transactions

import android.os.Parcelable
import com.raltavik.link.core.data.request.RequestType
import com.raltavik.link.core.data.request.common.Market
import kotlinx.parcelize.Parcelize
import java.util.Locale

/**
 * Java callers get overloads that drop trailing defaults in order; omitted values become empty
 * strings, empty lists, or the device locale read at construction.
 */
@Parcelize
data class ConnectAccountsForContinuousAccess @JvmOverloads constructor(
    val authorizationCode: String,
    val market: Market,
    val locale: Locale = Locale.getDefault(),
    val refreshableItems: List<RefreshableItem> = listOf(),
    val financialServicesSegments: List<FinancialServicesSegment> = listOf(),
    val financialInstitutionId: String = "",
    val sessionId: String = "",
    val inputProvider: String = "",
    val inputUsername: String = "",
) : RequestType, Parcelable
