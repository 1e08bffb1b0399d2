/*
 * Carries the connection-successful screen's two navigation arguments, written into a Bundle by
 * toBundle and read back by fromBundle under the same string keys. providerDisplayName is required
 * and non-null, while isNewCredentialsCreated falls back to false.
 */
package com.raltavik.link.ui.credentials

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConnectionSuccessfulFragmentArgs(
  val providerDisplayName: String,
  val isNewCredentialsCreated: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val _bundle = Bundle()
    _bundle.putString("providerDisplayName", this.providerDisplayName)
    _bundle.putBoolean("isNewCredentialsCreated", this.isNewCredentialsCreated)
    return _bundle
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ConnectionSuccessfulFragmentArgs {
      // Sets the class loader before any read, so the bundle unparcels its contents with this
      // class's loader.
      bundle.classLoader = ConnectionSuccessfulFragmentArgs::class.java.classLoader
      val __providerDisplayName : String?
      if (bundle.containsKey("providerDisplayName")) {
        __providerDisplayName = bundle.getString("providerDisplayName")
        if (__providerDisplayName == null) {
          throw IllegalArgumentException("Argument \"providerDisplayName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"providerDisplayName\" is missing and does not have an android:defaultValue")
      }
      val __isNewCredentialsCreated : Boolean
      // An absent key yields false, the same as the constructor default.
      if (bundle.containsKey("isNewCredentialsCreated")) {
        __isNewCredentialsCreated = bundle.getBoolean("isNewCredentialsCreated")
      } else {
        __isNewCredentialsCreated = false
      }
      return ConnectionSuccessfulFragmentArgs(__providerDisplayName, __isNewCredentialsCreated)
    }
  }
}
