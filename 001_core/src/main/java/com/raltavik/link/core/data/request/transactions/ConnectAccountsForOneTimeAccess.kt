/*
 * Immutable parcelable request for connecting accounts one time, in which only market is required;
 * @JvmOverloads generates constructors so Java callers can omit trailing defaulted parameters.
 */
package com.raltavik.link.core.data.request.transactions

import com.raltavik.link.core.data.request.RequestType
import com.raltavik.link.core.data.request.common.Market
import kotlinx.parcelize.Parcelize
import java.util.Locale

/**
 * The locale default is taken from the JVM default when the object is constructed, not when it is
 * parceled.
 */
@Parcelize
data class ConnectAccountsForOneTimeAccess @JvmOverloads constructor(
    val market: Market,
    val locale: Locale = Locale.getDefault(),
    val refreshableItems: List<RefreshableItem> = emptyList(),
    val financialServicesSegments: List<FinancialServicesSegment> = emptyList(),
    val financialInstitutionId: String = "",
    val sessionId: String = "",
    val inputProvider: String = "",
    val inputUsername: String = "",
) : RequestType
