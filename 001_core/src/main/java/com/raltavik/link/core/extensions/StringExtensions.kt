/*
 * Converts camelCase strings to snake_case, e.g. accountId becomes account_id.
 */
package com.raltavik.link.core.extensions

/**
 * A capital only matches after a letter, so "AccountId" becomes "Account_Id", then "account_id".
 */
val camelRegex = "(?<=[a-zA-Z])[A-Z]".toRegex()

internal fun String.toSnakeCase(): String {
    return camelRegex.replace(this) {
        "_${it.value}"
    }.lowercase()
}
