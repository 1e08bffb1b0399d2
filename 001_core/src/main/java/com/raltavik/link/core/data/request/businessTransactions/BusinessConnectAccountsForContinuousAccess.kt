package com.raltavik.link.core.data.request.businessTransactions

import android.os.Parcelable
import com.raltavik.link.core.data.request.RequestType
import com.raltavik.link.core.data.request.common.Market
import com.raltavik.link.core.data.request.transactions.FinancialServicesSegment
import com.raltavik.link.core.data.request.transactions.RefreshableItem
import java.util.Locale
import kotlinx.parcelize.Parcelize

/**
 * Defines the parameters required to start Tink Link in context of the ConnectAccountsForContinuousAccess Business flow.
 *
 * In this flow, a Business user can add new accounts and grant the same Tink user (identified by the same `authorizationCode`) continuous access to
 * financial data from the new accounts via Tink APIs.
 *
 * @param authorizationCode The  One-time-use code representing the Tink user to Update.
 * @param market The code of the [Market] to operate in.
 * @param locale The [Locale] of the user (used for translations).
 * @param refreshableItems Items defined here will be marked as 'to be refreshed' immediately after account selection in Business Tink Link.
 * @param financialServicesSegments Business user will choose only credentials which are under one of the given segments.
 * @param financialInstitutionId The id of the FI that will set as selected agent.
 * @param sessionId The session ID that links with the service where user initiated Tink Link
 * @param inputProvider The provider name that user wants to interact with
 * @param inputUsername The username that will be sent to provider that user wants to interact with
 */
@Parcelize
data class BusinessConnectAccountsForContinuousAccess @JvmOverloads constructor(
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
