/*
 * Two-value enum used as the element type of
 * ConnectAccountsForOneTimeAccess.financialServicesSegments.
 */
package com.raltavik.link.core.data.request.transactions

enum class FinancialServicesSegment {
    PERSONAL,
    BUSINESS,
}
