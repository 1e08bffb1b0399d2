/*
 * Holds a parcelable request for bundled reports: the report types, the items to refresh, the
 * account-dialog mode and an optional provider.
 */
package com.raltavik.link.core.data.request.bundleReports

import android.os.Parcelable
import com.raltavik.link.core.data.request.RequestType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportsCreateReport @JvmOverloads constructor(
    val reportTypes: List<ReportType>,
    val refreshableItems: List<ReportsRefreshableItem>,
    val accountDialogType: AccountDialogType,
    val inputProvider:String = ""
): RequestType, Parcelable
