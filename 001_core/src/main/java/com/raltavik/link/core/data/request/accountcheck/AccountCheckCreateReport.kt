/*
 * Request for the account-check report flow. @JvmOverloads gives Java callers constructors that
 * omit the trailing defaulted parameters, so only market is required.
 */
package com.raltavik.link.core.data.request.accountcheck

import com.raltavik.link.core.data.request.RequestType
import com.raltavik.link.core.data.request.common.Market
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
data class AccountCheckCreateReport @JvmOverloads constructor(
    val market: Market,
    val locale: Locale = Locale.getDefault(),
    val sessionId: String = "",
    val inputProvider: String = "",
    val inputUsername: String = ""
) : RequestType
