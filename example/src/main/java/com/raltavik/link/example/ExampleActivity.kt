package com.raltavik.link.example

import android.os.Bundle
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.raltavik.link.core.base.Tink
import com.raltavik.link.core.data.request.accountcheck.AccountCheckCreateReport
import com.raltavik.link.core.data.request.common.Market
import com.raltavik.link.core.data.request.configuration.Configuration
import com.raltavik.link.core.navigator.FullScreen
import com.raltavik.link.core.themes.TinkAppearanceXml

/**
 * A host app's activity: it shows a content view of its own and starts an account check over it,
 * printing what the flow ends with.
 */
class ExampleActivity : ComponentActivity() {
    private val theme = TinkAppearanceXml.ThemeAttributes(
        toolbarColorId = android.R.color.holo_blue_dark,
        windowBackgroundColorId = android.R.color.white,
        iconBackId = android.R.drawable.ic_media_previous,
        iconBackTint = android.R.color.white,
        iconBackDescriptionId = android.R.string.cancel,
        iconCloseId = android.R.drawable.ic_menu_close_clear_cancel,
        iconCloseTint = android.R.color.white,
        iconCloseDescriptionId = android.R.string.cancel,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "Example host app" })
        // A recreated activity hands back the saved state, so the same flow resumes where it was.
        savedInstanceState?.let { Tink.restoreState(it) }
        Tink.AccountCheck.createReport(
            activity = this,
            configuration = Configuration(clientId = "example-client-id", redirectUri = "exampleapp://callback"),
            request = AccountCheckCreateReport(Market("SE")),
            launchMode = FullScreen(TinkAppearanceXml(light = theme, dark = theme)),
            onSuccess = { println("onSuccess: $it") },
            onError = { println("onError: $it (${it.code.javaClass.simpleName})") },
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Tink.saveState(outState)
    }
}
