/*
 * Carries out the reports create-report operation by forwarding its arguments to
 * Navigator.startFlow. There is no state here and the method returns nothing, so the result comes
 * back only through onSuccess or onError.
 */
package com.raltavik.link.core.features.reports

import android.app.Activity
import com.raltavik.link.core.data.request.bundleReports.ReportsCreateReport
import com.raltavik.link.core.data.request.configuration.Configuration
import com.raltavik.link.core.data.response.error.TinkError
import com.raltavik.link.core.data.response.success.bundleReports.TinkReportsSuccess
import com.raltavik.link.core.navigator.LaunchMode
import com.raltavik.link.core.navigator.Navigator

/**
 * Every argument passes unchanged to Navigator.startFlow; the flowIdPath is what makes this the
 * reports/create-report flow.
 */
class ReportsImpl : TinkReports {
    /**
     * When UrlBuilder.build is given a request, it puts each non-static field with a non-empty
     * value into the query under its snake-case name, joining list values with commas.
     */
    override fun createReport(
        activity: Activity,
        configuration: Configuration,
        request: ReportsCreateReport,
        launchMode: LaunchMode,
        onSuccess: (TinkReportsSuccess) -> Unit,
        onError: (TinkError) -> Unit
    ) {
        Navigator.startFlow(
            launchMode = launchMode,
            activity = activity,
            configuration = configuration,
            request = request,
            flowIdPath = "link.raltavik.com/1.0/reports/create-report",
            onSuccess = onSuccess,
            onError = onError
        )
    }
}
