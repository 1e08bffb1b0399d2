/*
 * Robolectric tests of a started account-check flow. They cover the order in which back presses
 * are handled, the header back button in both launch modes, which links leave the WebView for
 * another app, and restoring saved state only for the same flow. Each test starts a fresh host and
 * collects onError results in a list.
 */
package com.raltavik.link.core

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.InsetsSource
import android.view.InsetsState
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import com.raltavik.link.core.base.Tink
import com.raltavik.link.core.data.request.accountcheck.AccountCheckCreateReport
import com.raltavik.link.core.data.request.common.Market
import com.raltavik.link.core.data.response.error.ErrorStatus
import com.raltavik.link.core.data.response.error.TinkError
import com.raltavik.link.core.navigator.LaunchMode
import com.raltavik.link.core.navigator.Modal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric shows no soft keyboard: this puts one, [shown] or not, into the window's insets
 * state, as the system would.
 */
fun WebView.setKeyboard(shown: Boolean) {
    // Copies the controller's current insets state, sets the IME source in the copy, and reports
    // it as changed, so anything reading the window insets sees the keyboard.
    val controller = viewRootImpl.insetsController
    val state = InsetsState(controller.state, true)
    // When shown, the frame spans y 1000 to 1920, a 920-pixel keyboard; when hidden, top and
    // bottom are both 1920, so the height is zero.
    state.getOrCreateSource(InsetsSource.ID_IME, WindowInsets.Type.ime())
        .setFrame(0, if (shown) 1000 else 1920, 1080, 1920)
        .setVisible(shown)
    controller.onStateChanged(state)
    // Idles so that listeners of the insets change have run before the test continues.
    shadowOf(Looper.getMainLooper()).idle()
}

@RunWith(RobolectricTestRunner::class)
class InsideFlowTest {
    /**
     * Filled by onError on each start; JUnit creates a new test instance for every test, so the
     * list starts empty each time.
     */
    private val errors = mutableListOf<TinkError>()
    /**
     * Market SE; recreatedHostRestoresTheSameFlowOnly compares it with a request for NO.
     */
    private val request = AccountCheckCreateReport(Market("SE"))

    /**
     * Starts the flow with onSuccess ignored and returns the flow's WebView once it exists.
     */
    private fun HostActivity.start(launchMode: LaunchMode = fullScreen, request: AccountCheckCreateReport = this@InsideFlowTest.request): WebView {
        Tink.AccountCheck.createReport(this, configuration, request, launchMode, {}, { errors += it })
        return webView()
    }

    @Test
    fun backHidesTheKeyboardThenGoesBackInTheWebThenCancels() {
        val activity = startHost()
        val webView = activity.start()
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(webView, 0)
        // The shadow input method flag and the window insets are separate records of the keyboard,
        // so both are set.
        webView.setKeyboard(true)
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(shadowOf(inputMethodManager).isSoftInputVisible)

        webView.setKeyboard(false)
        // Two history entries give the WebView a page to go back to.
        shadowOf(webView).pushEntryToHistory("https://link.raltavik.com/1.0/account-check/providers")
        shadowOf(webView).pushEntryToHistory("https://link.raltavik.com/1.0/account-check/login")
        activity.onBackPressedDispatcher.onBackPressed()
        // This press goes back one page instead of closing the flow: no error is reported, and the
        // host view and the flow view are both still present.
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertEquals(listOf<TinkError>(), errors)
        assertEquals(2, activity.content.childCount)

        // The next press ends the flow: onError receives UserCancelled, Tink.request is cleared,
        // and the flow view is removed, leaving only the host's view.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue((errors.single().code as ErrorStatus.UserCancelled).errorReason == "USER_CANCELLED")
        assertNull(Tink.request)
        assertEquals(1, activity.content.childCount)
    }

    @Test
    fun headerBackButtonGoesThroughTheDispatcher() {
        // Both launch modes use the same appearance, so one click on BACK works for each.
        for (launchMode in listOf(fullScreen, Modal(xmlAppearance))) {
            val activity = startHost()
            activity.start(launchMode)
            activity.click(BACK)
            // The removal can wait on a delayed effect, so it is polled for rather than checked
            // once.
            idleUntil { activity.content.childCount == 1 }
        }
        assertEquals(2, errors.count { it.code is ErrorStatus.UserCancelled })
    }

    @Test
    fun otherLinksGoToAnotherAppAndLinkPagesStay() {
        val activity = startHost()
        val webView = activity.start()
        val opened = webView.loadedUrl

        // An https link to another host is taken by the client and sent out as an ACTION_VIEW
        // intent with the same URL.
        assertTrue(webView.navigate("https://bank.example/authorize?state=1"))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://bank.example/authorize?state=1", intent.dataString)

        // With checkActivities(true), starting an activity that nothing resolves throws; the
        // custom-scheme link is still claimed and no activity is recorded, so the client has to
        // absorb that failure.
        shadowOf(activity.application).checkActivities(true)
        assertTrue(webView.navigate("bankapp://authorize"))
        assertNull(shadowOf(activity).nextStartedActivity)

        // A page on the flow's own host is left to the WebView: navigate returns false, nothing
        // new is loaded, and the flow stays on screen.
        assertFalse(webView.navigate("https://link.raltavik.com/1.0/account-check/providers"))
        assertEquals(opened, webView.loadedUrl)
        assertEquals(2, activity.content.childCount)
    }

    @Test
    fun recreatedHostRestoresTheSameFlowOnly() {
        // A step beyond the opening page, so a restored WebView can be told apart from a fresh
        // load.
        val step = "https://link.raltavik.com/1.0/account-check/login"
        shadowOf(startHost().start()).pushEntryToHistory(step)
        val outState = Bundle()
        // Tink.saveState writes into a plain Bundle, which is later handed back to
        // Tink.restoreState the way a recreated host would.
        Tink.saveState(outState)

        Tink.restoreState(outState)
        // Same request, so the saved WebView state is restored and the loaded URL is the step
        // rather than the opening URL.
        assertEquals(step, startHost().start().loadedUrl)

        // Same saved state but a request for NO: the state is not applied, the flow opens fresh
        // with market=NO in its URL, and Tink.bundle is cleared.
        Tink.restoreState(outState)
        val other = startHost().start(request = AccountCheckCreateReport(Market("NO")))
        assertEquals("NO", android.net.Uri.parse(other.loadedUrl).getQueryParameter("market"))
        assertNull(Tink.bundle)
    }
}
