package com.raltavik.link.core.features.reports

import android.app.Activity
import com.raltavik.link.core.data.request.bundleReports.ReportsCreateReport
import com.raltavik.link.core.data.request.configuration.Configuration
import com.raltavik.link.core.data.response.error.TinkError
import com.raltavik.link.core.data.response.success.bundleReports.TinkReportsSuccess
import com.raltavik.link.core.navigator.LaunchMode

/**
 * The reports product offers a single create-report operation, for the report types a
 * ReportsCreateReport lists. ReportsImpl starts it through Navigator with the reports path, and
 * onSuccess receives a TinkReportsSuccess.
 */
interface TinkReports {
    /**
     *
     * Starting a create report flow
     * @param activity is the activity the flow is started from
     * @param configuration is your Link configuration
     * @param request is your request type with the necessary fields for the flow
     * @param launchMode is how the flow is launched
     * @param onSuccess is called when the flow succeeds
     * @param onError is called when the flow fails
     */
    fun createReport(
        activity: Activity,
        configuration: Configuration,
        request: ReportsCreateReport,
        launchMode: LaunchMode,
        onSuccess: (TinkReportsSuccess) -> Unit,
        onError: (TinkError) -> Unit
    )
}
