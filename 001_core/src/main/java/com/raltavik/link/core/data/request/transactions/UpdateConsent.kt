/*
 * Has the same two required fields as ExtendConsent, but is a separate RequestType that can be
 * told apart by type.
 */
package com.raltavik.link.core.data.request.transactions

import com.raltavik.link.core.data.request.RequestType
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateConsent(
    val authorizationCode: String,
    val credentialsId: String,
) : RequestType
