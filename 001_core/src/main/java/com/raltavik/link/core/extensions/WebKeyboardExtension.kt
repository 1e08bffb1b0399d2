package com.raltavik.link.core.extensions

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.core.view.WindowInsetsCompat

/**
 * Returns true if the soft keyboard is not shown; otherwise hides it and returns false.
 */
fun WebView.isKeyboardHidden(): Boolean {
    val isKeyboardVisible = WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets)
        .isVisible(WindowInsetsCompat.Type.ime())
    // A visible keyboard is hidden here as a side effect, so false means this call has already
    // acted on it.
    return if (isKeyboardVisible) {
        hideKeyboard()
        false
    } else {
        true
    }
}

private fun WebView.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flags 0 hides the keyboard however it was shown, not only when it was shown implicitly.
    inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
}
