/*
 * Lists the two report kinds a ReportsCreateReport request can combine.
 */
package com.raltavik.link.core.data.request.bundleReports

enum class ReportType {
    TRANSACTION_REPORT,
    ACCOUNT_VERIFICATION_REPORT
}
