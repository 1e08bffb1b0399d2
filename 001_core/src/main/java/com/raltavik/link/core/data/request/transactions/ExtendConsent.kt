/*
 * Parcelable request holding an authorization code and a credentials id, both required, with
 * data-class value equality.
 */
package com.raltavik.link.core.data.request.transactions

import com.raltavik.link.core.data.request.RequestType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExtendConsent(
    val authorizationCode: String,
    val credentialsId: String,
) : RequestType
