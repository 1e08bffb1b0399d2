/*
 * Test helpers that create a host activity under Robolectric, start a flow over it, and then drive
 * and inspect what the flow shows. The flow's screen is the last child of the content view. Its
 * WebView is found by a depth-first search, and its Compose content is read through the semantics
 * tree. Clicks and navigations drain the main looper afterwards, so their effects have happened
 * before any assertion runs.
 */
package com.raltavik.link.core

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.raltavik.link.core.data.request.configuration.Configuration
import com.raltavik.link.core.navigator.FullScreen
import com.raltavik.link.core.themes.TinkAppearanceXml
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A host app's activity, with a content view of its own. */
class HostActivity : ComponentActivity() {
    /**
     * Lazy, so the FrameLayout is created with the activity as its context when onCreate first
     * reads it; it becomes content child 0, beneath any flow view.
     */
    val hostView by lazy { FrameLayout(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(hostView)
    }
}

/**
 * Client ID and redirect URI passed to every flow start in InsideFlowTest.
 */
val configuration = Configuration("client-1", "exampleapp://callback")

/**
 * Framework string IDs used as labels, so the tests need no resources of their own; BACK and CLOSE
 * become the icon descriptions that click searches for.
 */
const val LIGHT_TITLE = android.R.string.copy
const val DARK_TITLE = android.R.string.paste
const val BACK = android.R.string.cancel
const val CLOSE = android.R.string.cut

/** Light and dark differ in their titles, which the semantics tree shows. */
val xmlAppearance = TinkAppearanceXml(light = themeAttributes(LIGHT_TITLE), dark = themeAttributes(DARK_TITLE))

/**
 * Builds one variant with fixed framework colours and icons, BACK and CLOSE as the icon
 * descriptions, and the given title as the toolbar text.
 */
fun themeAttributes(title: Int) = TinkAppearanceXml.ThemeAttributes(
    toolbarColorId = android.R.color.black,
    windowBackgroundColorId = android.R.color.white,
    iconBackId = android.R.drawable.ic_media_previous,
    iconBackTint = android.R.color.white,
    iconBackDescriptionId = BACK,
    iconCloseId = android.R.drawable.ic_menu_close_clear_cancel,
    iconCloseTint = android.R.color.white,
    iconCloseDescriptionId = CLOSE,
    toolbarTitleObj = TinkAppearanceXml.ToolbarTitle(toolbarTextId = title),
)

/**
 * Default launch mode for InsideFlowTest.start.
 */
val fullScreen = FullScreen(xmlAppearance)

/**
 * setup() takes the activity through create, start and resume, so its content view and back
 * dispatcher are ready before a flow starts.
 */
fun startHost(): HostActivity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

val HostActivity.content: ViewGroup get() = findViewById<ViewGroup>(android.R.id.content)!!

/** Runs the main looper, in real time too, until [done] holds: LaunchedEffect delays wait in real time. */
fun idleUntil(done: () -> Boolean) {
    // Five-second cap measured in wall-clock time, since the delays being waited on run in real
    // time.
    val deadline = System.currentTimeMillis() + 5_000
    // One idle comes first, so a condition already met once pending work has run returns without
    // sleeping.
    shadowOf(Looper.getMainLooper()).idle()
    while (!done() && System.currentTimeMillis() < deadline) {
        Thread.sleep(20)
        // Each round sleeps 20 ms and also advances the paused looper's clock by 20 ms, so waits
        // in both real time and looper time make progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
    // Fails the test instead of returning quietly if the deadline passed first.
    assertTrue("timed out", done())
}

/**
 * Depth-first over children in index order; returns the first WebView found, or null when the tree
 * has none.
 */
fun View.findWebView(): WebView? = when (this) {
    is WebView -> this
    is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findWebView() }
    else -> null
}

fun HostActivity.webView(): WebView {
    // The WebView exists only after the ComposeView has composed and the AndroidView factory has
    // run, so the helper polls for it.
    idleUntil { content.findWebView() != null }
    return content.findWebView()!!
}

val WebView.loadedUrl: String? get() = shadowOf(this).lastLoadedUrl

/** Hands [url] to the WebView's client, as the page would when it navigates. */
fun WebView.navigate(url: String): Boolean {
    val request = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
    // True means the client took the URL itself and the WebView will not load it; the looper is
    // drained so anything the client posted, such as an activity start, has already run.
    return shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, request).also {
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The semantics nodes of the flow's screen, the topmost view over the host's. */
fun HostActivity.screenNodes(): List<SemanticsNode> {
    // The flow's ComposeView is taken as the last child, and its first child is the compose root
    // that gives access to the semantics owner.
    val composeView = content.getChildAt(content.childCount - 1) as ViewGroup
    val root = (composeView.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
    // Level by level: each step yields the children of the previous level, and ifEmpty returning
    // null ends the sequence after the deepest level.
    return generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
}

/**
 * Gathers every node's text and content descriptions into one list, so a title or an icon label
 * can be found anywhere on the screen.
 */
fun HostActivity.texts(): List<String> = screenNodes().flatMap { node ->
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
}

/** Clicks the header button whose icon is described by the string [descriptionId]. */
fun HostActivity.click(descriptionId: Int) {
    val description = getString(descriptionId)
    // first throws if no node carries the description, which fails the test.
    val node = screenNodes().first { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
    // The described icon node need not be clickable itself, so the search climbs through its
    // parents to the nearest node with an OnClick action.
    generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
        .config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}
