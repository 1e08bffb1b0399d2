/*
 * Starts the business account check create-report flow by passing every argument unchanged to
 * Navigator.startFlow. It differs from the account check implementation only in its request and
 * success types and in the business-account-check segment of the flow path.
 */
package com.raltavik.link.core.features.businessAccountCheck

import android.app.Activity
import com.raltavik.link.core.data.request.businessAccountCheck.BusinessAccountCheckCreateReport
import com.raltavik.link.core.data.request.configuration.Configuration
import com.raltavik.link.core.data.response.error.TinkError
import com.raltavik.link.core.data.response.success.businessAccountCheck.TinkBusinessAccountCheckSuccess
import com.raltavik.link.core.navigator.LaunchMode
import com.raltavik.link.core.navigator.Navigator

class BusinessAccountCheckImpl : TinkBusinessAccountCheck {
    override fun createReport(
        activity: Activity,
        configuration: Configuration,
        request: BusinessAccountCheckCreateReport,
        launchMode: LaunchMode,
        onSuccess: (TinkBusinessAccountCheckSuccess) -> Unit,
        onError: (TinkError) -> Unit
    ) {
        // The flow path literal is the only value this method adds to the call, so a change to it
        // must keep matching the BusinessAccountCheckCreateReport request sent with it.
        Navigator.startFlow(
            launchMode = launchMode,
            activity = activity,
            configuration = configuration,
            request = request,
            flowIdPath = "link.raltavik.com/1.0/business-account-check/create-report",
            onSuccess = onSuccess,
            onError = onError
        )
    }
}
