/*
 * Opens a given URI in whichever app handles it, after logging the URI.
 */
package com.raltavik.link.core.redirection

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

object RedirectionHelper {
    fun redirectToThirdPartyApp(uri: Uri?, context: Context) {
        Log.d("tink-sdk", "redirectToApp() with uri = $uri")
        // BROWSABLE limits matches to activities that accept browser-style links, and NEW_TASK
        // allows starting from a non-activity context.
        Intent(Intent.ACTION_VIEW, uri)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .apply { context.startActivity(this) }
    }
}
