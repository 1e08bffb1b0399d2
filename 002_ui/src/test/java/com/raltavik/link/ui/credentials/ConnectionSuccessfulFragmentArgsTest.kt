/*
 * Runs under Robolectric, so a real Bundle is used. It checks that
 * ConnectionSuccessfulFragmentArgs comes back unchanged through toBundle and fromBundle, and that
 * fromBundle throws IllegalArgumentException naming providerDisplayName when only
 * isNewCredentialsCreated is present.
 */
package com.raltavik.link.ui.credentials

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConnectionSuccessfulFragmentArgsTest {
    @Test
    fun goesThroughABundleAndBackWhileProviderDisplayNameIsRequired() {
        val args = ConnectionSuccessfulFragmentArgs("Demo Bank", isNewCredentialsCreated = true)
        assertEquals(args, ConnectionSuccessfulFragmentArgs.fromBundle(args.toBundle()))

        val missing = assertThrows(IllegalArgumentException::class.java) {
            // Only the optional flag is set, so the failure can come only from the missing name.
            ConnectionSuccessfulFragmentArgs.fromBundle(Bundle().apply { putBoolean("isNewCredentialsCreated", true) })
        }
        assertEquals(
            "Required argument \"providerDisplayName\" is missing and does not have an android:defaultValue",
            missing.message
        )
    }
}
