/*
 * Slides a sheet of full screen height up over a host ViewGroup, shows a web page in it, and
 * slides it away again. Its vertical offset follows a transition on an AlertState value. It starts
 * Collapsed, a one-time effect switches it to Expanded, and either close path sets it back to
 * Collapsed and then detaches the host's last child after a short delay. Remembered flags keep the
 * WebView out of composition until the opening slide has run.
 */
package com.raltavik.link.core.widgets.bottomsheet

import android.view.ViewGroup
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.raltavik.link.core.themes.LocalTinkTheme
import com.raltavik.link.core.widgets.webview.TinkWebView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Bottom sheet that slides up from the bottom of the screen, with a header and a WebView showing [url].
 * Closing it from the header or the WebView slides it down and removes it from [viewGroup].
 */
@Composable
fun CustomBottomSheet(viewGroup: ViewGroup, url: String) {

    // Stays false for the first 400 ms, so the WebView is composed only after the sheet has had
    // time to slide in.
    var showContent by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Set by either close path; the launch effect checks it and skips expanding if a close already
    // happened.
    var isClosed by remember { mutableStateOf(false) }
    val alertHeight = LocalConfiguration.current.screenHeightDp.dp
    var currentState by remember { mutableStateOf(AlertState.Collapsed) }
    val transition = updateTransition(currentState, label = "")
    val alertOffset by transition.animateDp(
        label = ""
    ) { state ->
        when (state) {
            // Collapsed moves the column down by one full screen height, for example 800 dp on an
            // 800 dp screen, which places it below the visible area.
            AlertState.Collapsed -> alertHeight
            AlertState.Expanded -> 0.dp
        }
    }

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(top = 30.dp)
            .clipToBounds()
            .offset(y = alertOffset)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
    ) {

        BottomSheetHeader {
            // Setting Collapsed starts the slide down, and the removal waits 220 ms first, so the
            // animation can play before the view is detached.
            scope.launch {
                isClosed = true
                currentState = AlertState.Collapsed
                removeViewFromViewGroup(viewGroup)
            }
        }

        Box(
            modifier = Modifier
                .height(alertHeight)
                .fillMaxWidth()
                .background(LocalTinkTheme.current.windowBackgroundColor)
        ) {

            if (showContent) {
                // The WebView's trailing lambda runs the same close sequence as the header.
                TinkWebView(url = url) {
                    scope.launch {
                        isClosed = true
                        currentState = AlertState.Collapsed
                        removeViewFromViewGroup(viewGroup)
                    }
                }
            }
        }
    }

    // Keyed on Unit, so it runs once each time this composable enters composition.
    LaunchedEffect(Unit) {
        if (!isClosed) { currentState = AlertState.Expanded }
        delay(400)
        showContent = true
    }
}

/**
 * Includes a slight delay for the close animation and removes the View from the given view group
 */
private suspend fun removeViewFromViewGroup(viewGroup: ViewGroup) {
    delay(220)

    // Removes the most recently added child, keeping the group's original content.
    if (viewGroup.childCount > 1) viewGroup.removeViewAt(viewGroup.childCount - 1)
}
