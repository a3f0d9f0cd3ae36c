/*
 * Parcelable show context whose title has a default, so it can be built with no arguments.
 */
package com.veltavo.luna.templateengine

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShowItemContext(
    val title: String = ""
): Parcelable
