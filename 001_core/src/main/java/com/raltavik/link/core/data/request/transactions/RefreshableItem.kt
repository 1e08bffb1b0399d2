/*
 * Six constants, an accounts and transactions pair per category, listed in
 * ConnectAccountsForOneTimeAccess.refreshableItems.
 */
package com.raltavik.link.core.data.request.transactions

enum class RefreshableItem {
    CHECKING_ACCOUNTS,
    CHECKING_TRANSACTIONS,
    SAVING_ACCOUNTS,
    SAVING_TRANSACTIONS,
    CREDITCARD_ACCOUNTS,
    CREDITCARD_TRANSACTIONS
}
