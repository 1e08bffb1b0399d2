package com.raltavik.link.ui.analytics.models

/**
 * The SDK product an analytics event comes from, one constant per product of `Tink`.
 */
enum class ProductDto {
    TRANSACTIONS,
    BUSINESS_TRANSACTIONS,
    ACCOUNT_CHECK,
    BUSINESS_ACCOUNT_CHECK,
    PAYMENTS,
    INCOME_CHECK,
    EXPENSE_CHECK,
    RISK_INSIGHTS,
    REPORTS,
}
