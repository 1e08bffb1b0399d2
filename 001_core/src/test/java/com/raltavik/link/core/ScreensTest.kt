/*
 * Opens the account-check flow in both launch modes inside a host activity and checks what is
 * drawn: which title appears in day and night mode, and that a close button removes only the flow
 * screen and resets the global flow state. The helper open adds the flow and checks that it sits
 * above the untouched hostView. assertStyledWith then searches the displayed texts for the chosen
 * title, back and close labels, and makes sure the other mode's title is absent.
 */
package com.raltavik.link.core

import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.raltavik.link.core.base.Tink
import com.raltavik.link.core.data.request.accountcheck.AccountCheckCreateReport
import com.raltavik.link.core.data.request.common.Market
import com.raltavik.link.core.navigator.FullScreen
import com.raltavik.link.core.navigator.LaunchMode
import com.raltavik.link.core.navigator.Modal
import com.raltavik.link.core.themes.TinkAppearanceCompose
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * Each launch mode must add exactly one view on top of hostView, which stays first.
     */
    private fun open(launchMode: LaunchMode): HostActivity = startHost().apply {
        Tink.AccountCheck.createReport(this, configuration, AccountCheckCreateReport(Market("SE")), launchMode, {}, {})
        // Called for its checks only; the return value is unused, but the flow must have a WebView
        // by this point.
        webView()
        assertEquals(2, content.childCount)
        assertSame(hostView, content.getChildAt(0))
    }

    private fun HostActivity.assertStyledWith(title: Int, otherTitle: Int) {
        assertTrue(texts().toString(), texts().containsAll(listOf(getString(title), getString(BACK), getString(CLOSE))))
        // The other appearance's title must be absent, which shows that the day or night
        // attributes were chosen and not both.
        assertFalse(getString(otherTitle) in texts())
    }

    @Test
    fun fullScreenShowsTheXmlAppearanceInDayMode() {
        // Default day qualifiers, so the light title of the XML appearance is expected.
        open(FullScreen(xmlAppearance)).assertStyledWith(LIGHT_TITLE, DARK_TITLE)
    }

    @Test
    @Config(qualifiers = "night")
    fun modalShowsTheComposeAppearanceInNightMode() {
        val context = RuntimeEnvironment.getApplication()
        // Light attributes come from theme resources and dark ones from composables, so night mode
        // must render the composables.
        val appearance = TinkAppearanceCompose(
            light = TinkAppearanceCompose.ThemeAttributes.from(context, themeAttributes(LIGHT_TITLE)),
            // Built directly, as an integrator builds one, with its own colours and composables.
            dark = TinkAppearanceCompose.ThemeAttributes(
                toolbarColor = Color.Black,
                windowBackgroundColor = Color.White,
                iconBack = { Text(stringResource(BACK)) },
                iconClose = { Text(stringResource(CLOSE)) },
                toolbarTitle = { Text(stringResource(DARK_TITLE)) },
            ),
        )
        // Night qualifiers select the dark attributes: DARK_TITLE shows and LIGHT_TITLE must not.
        open(Modal(appearance)).assertStyledWith(DARK_TITLE, LIGHT_TITLE)
    }

    @Test
    fun closeButtonsResetTheStateAndRemoveOnlyTheFlowScreen() {
        // The same close behaviour is required of both launch modes.
        for (launchMode in listOf(FullScreen(xmlAppearance), Modal(xmlAppearance))) {
            val activity = open(launchMode)
            activity.click(CLOSE)
            // Removal may not be immediate, so the test waits until only one child remains.
            idleUntil { activity.content.childCount == 1 }
            assertSame(activity.hostView, activity.content.getChildAt(0))
            // Closing also resets the global state, so request becomes null and the client id
            // empty.
            assertNull(Tink.request)
            assertEquals("", Tink.clientId)
        }
    }
}
