package com.raltavik.link.core.data.request.businessTransactions

import com.raltavik.link.core.data.request.RequestType
import kotlinx.parcelize.Parcelize

/** Allows updating an existing consent. */
@Parcelize
data class BusinessUpdateConsent(
    val authorizationCode: String,
    val credentialsId: String,
) : RequestType
