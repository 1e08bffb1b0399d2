/*
 * Carries out the expense-check create-report operation by handing its arguments straight to
 * Navigator.startFlow. The class holds no state and the method returns nothing, so the outcome
 * reaches the caller only through onSuccess or onError.
 */
package com.raltavik.link.core.features.expensecheck

import android.app.Activity
import com.raltavik.link.core.data.request.expensecheck.ExpenseCheckCreateReport
import com.raltavik.link.core.data.request.configuration.Configuration
import com.raltavik.link.core.data.response.error.TinkError
import com.raltavik.link.core.data.response.success.expensecheck.TinkExpenseCheckSuccess
import com.raltavik.link.core.navigator.LaunchMode
import com.raltavik.link.core.navigator.Navigator

/**
 * Every argument passes unchanged to Navigator.startFlow; the flowIdPath is what makes this the
 * expense-check/create-report flow.
 */
class ExpenseCheckImpl : TinkExpenseCheck {
    /**
     * A TinkExpenseCheckSuccess built by its extractSuccess holds the expense_check_id query
     * value, or an empty string, only logged, when the callback lacks it, so callers should check
     * for an empty ID.
     */
    override fun createReport(
        activity: Activity,
        configuration: Configuration,
        request: ExpenseCheckCreateReport,
        launchMode: LaunchMode,
        onSuccess: (TinkExpenseCheckSuccess) -> Unit,
        onError: (TinkError) -> Unit
    ) {
        Navigator.startFlow(
            launchMode = launchMode,
            activity = activity,
            configuration = configuration,
            request = request,
            flowIdPath = "link.raltavik.com/1.0/expense-check/create-report",
            onSuccess = onSuccess,
            onError = onError
        )
    }
}
