package com.raltavik.link.core.features.accountCheck

import android.app.Activity
import com.raltavik.link.core.data.request.accountcheck.AccountCheckCreateReport
import com.raltavik.link.core.data.request.configuration.Configuration
import com.raltavik.link.core.data.response.error.TinkError
import com.raltavik.link.core.data.response.success.accountCheck.TinkAccountCheckSuccess
import com.raltavik.link.core.navigator.LaunchMode

/**
 * The account-check product offers a single operation. AccountCheckImpl carries it out by calling
 * Navigator.startFlow with the account-check create-report path. onSuccess and onError are handed
 * to Navigator untouched.
 */
interface TinkAccountCheck {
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
        request: AccountCheckCreateReport,
        launchMode: LaunchMode,
        onSuccess: (TinkAccountCheckSuccess) -> Unit,
        onError: (TinkError) -> Unit
    )
}
