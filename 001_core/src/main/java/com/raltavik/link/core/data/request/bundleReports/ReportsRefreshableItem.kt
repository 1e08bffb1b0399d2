/*
 * Names refreshable data sets: identity, plus accounts and transactions for checking, saving and
 * credit cards.
 */
package com.raltavik.link.core.data.request.bundleReports

enum class ReportsRefreshableItem {
    IDENTITY_DATA,
    CHECKING_ACCOUNTS,
    CHECKING_TRANSACTIONS,
    SAVING_ACCOUNTS,
    SAVING_TRANSACTIONS,
    CREDITCARD_ACCOUNTS,
    CREDITCARD_TRANSACTIONS
}
