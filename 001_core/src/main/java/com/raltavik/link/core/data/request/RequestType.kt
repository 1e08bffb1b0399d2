/*
 * Marker type for flow requests, parcelable so they fit into saved-state bundles.
 */
package com.raltavik.link.core.data.request

import android.os.Parcelable

interface RequestType : Parcelable
