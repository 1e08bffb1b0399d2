/*
 * Starts the account check create-report flow by passing every caller argument unchanged to
 * Navigator.startFlow. The class keeps no state, and the only value it adds to the call is a fixed
 * flow path string.
 */
package com.raltavik.link.core.features.accountCheck

import android.app.Activity
import com.raltavik.link.core.data.request.accountcheck.AccountCheckCreateReport
import com.raltavik.link.core.data.request.configuration.Configuration
import com.raltavik.link.core.data.response.error.TinkError
import com.raltavik.link.core.data.response.success.accountCheck.TinkAccountCheckSuccess
import com.raltavik.link.core.navigator.LaunchMode
import com.raltavik.link.core.navigator.Navigator

class AccountCheckImpl : TinkAccountCheck {
    override fun createReport(
        activity: Activity,
        configuration: Configuration,
        request: AccountCheckCreateReport,
        launchMode: LaunchMode,
        onSuccess: (TinkAccountCheckSuccess) -> Unit,
        onError: (TinkError) -> Unit
    ) {
        // Because onSuccess and onError are forwarded as they are, TinkAccountCheckSuccess and
        // TinkError reach the caller only through Navigator. Editing the flowIdPath literal
        // changes what Navigator is asked to start, while the request type stays the same.
        Navigator.startFlow(
            launchMode = launchMode,
            activity = activity,
            configuration = configuration,
            request = request,
            flowIdPath = "link.raltavik.com/1.0/account-check/create-report",
            onSuccess = onSuccess,
            onError = onError
        )
    }
}
