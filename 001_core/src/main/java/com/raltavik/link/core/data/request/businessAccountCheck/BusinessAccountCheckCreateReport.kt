/*
 * Holds the request for a business account check; only market is required and every other field
 * has a default.
 */
package com.raltavik.link.core.data.request.businessAccountCheck

import com.raltavik.link.core.data.request.RequestType
import com.raltavik.link.core.data.request.common.Market
import com.raltavik.link.core.data.request.transactions.FinancialServicesSegment
import java.util.Locale
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusinessAccountCheckCreateReport @JvmOverloads constructor(
    val market: Market,
    val locale: Locale = Locale.getDefault(),
    val sessionId: String = "",
    val inputProvider: String = "",
    val inputUsername: String = "",
    val financialServicesSegments: List<FinancialServicesSegment> = listOf(
        FinancialServicesSegment.PERSONAL, FinancialServicesSegment.BUSINESS
    ),
    val financialInstitutionId: String = ""
) : RequestType
