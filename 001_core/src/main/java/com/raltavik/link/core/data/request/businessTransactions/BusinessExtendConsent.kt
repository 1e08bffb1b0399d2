package com.raltavik.link.core.data.request.businessTransactions

import com.raltavik.link.core.data.request.RequestType
import kotlinx.parcelize.Parcelize

/**
 * Request data type that allows users to extend their existing credentials consent.
 */
@Parcelize
data class BusinessExtendConsent(
    val authorizationCode: String,
    val credentialsId: String,
) : RequestType
