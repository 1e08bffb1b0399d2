package com.raltavik.link.core.features.expensecheck

import android.app.Activity
import com.raltavik.link.core.data.request.expensecheck.ExpenseCheckCreateReport
import com.raltavik.link.core.data.request.configuration.Configuration
import com.raltavik.link.core.data.response.error.TinkError
import com.raltavik.link.core.data.response.success.expensecheck.TinkExpenseCheckSuccess
import com.raltavik.link.core.navigator.LaunchMode

/**
 * The expense-check product offers a single create-report operation. ExpenseCheckImpl starts it
 * through Navigator with the expense-check path, and onSuccess receives a TinkExpenseCheckSuccess.
 */
interface TinkExpenseCheck {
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
        request: ExpenseCheckCreateReport,
        launchMode: LaunchMode,
        onSuccess: (TinkExpenseCheckSuccess) -> Unit,
        onError: (TinkError) -> Unit
    )
}
