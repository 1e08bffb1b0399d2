/*
 * Enumerates the three account-dialog modes a ReportsCreateReport request carries.
 */
package com.raltavik.link.core.data.request.bundleReports

enum class AccountDialogType {
    SINGLE,
    MULTI,
    NONE
}
