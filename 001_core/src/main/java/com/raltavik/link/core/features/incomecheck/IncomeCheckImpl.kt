/*
 * Carries out the income-check create-report operation by passing every argument directly to
 * Navigator.startFlow. Nothing is stored between calls, and the method returns nothing, so results
 * arrive only through onSuccess or onError.
 */
package com.raltavik.link.core.features.incomecheck

import android.app.Activity
import com.raltavik.link.core.data.request.incomecheck.IncomeCheckCreateReport
import com.raltavik.link.core.data.request.configuration.Configuration
import com.raltavik.link.core.data.response.error.TinkError
import com.raltavik.link.core.data.response.success.incomecheck.TinkIncomeCheckSuccess
import com.raltavik.link.core.navigator.LaunchMode
import com.raltavik.link.core.navigator.Navigator

/**
 * Every argument passes unchanged to Navigator.startFlow; the flowIdPath is what makes this the
 * income-check/create-report flow.
 */
class IncomeCheckImpl : TinkIncomeCheck {
    /**
     * A TinkIncomeCheckSuccess built by its extractSuccess takes incomeCheckId from the
     * income_check_id query value; when that value is absent the ID is an empty string and the gap
     * is only logged.
     */
    override fun createReport(
        activity: Activity,
        configuration: Configuration,
        request: IncomeCheckCreateReport,
        launchMode: LaunchMode,
        onSuccess: (TinkIncomeCheckSuccess) -> Unit,
        onError: (TinkError) -> Unit
    ) {
        Navigator.startFlow(
            launchMode = launchMode,
            activity = activity,
            configuration = configuration,
            request = request,
            flowIdPath = "link.raltavik.com/1.0/income-check/create-report",
            onSuccess = onSuccess,
            onError = onError
        )
    }
}
