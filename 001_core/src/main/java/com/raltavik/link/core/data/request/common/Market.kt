package com.raltavik.link.core.data.request.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The market a request is made for, as its country code, such as "SE". Parcelable, since every
 * request holding it travels in a Bundle.
 */
@Parcelize
data class Market(val code: String) : Parcelable
