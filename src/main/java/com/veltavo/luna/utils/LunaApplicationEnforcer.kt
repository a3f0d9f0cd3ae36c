/*
 * Throws an IllegalStateException at initialization when the given Context is not a
 * LocalizedApplication. The message sits between two lines of 80 asterisks so it stands out in the
 * log.
 */
package com.veltavo.luna.utils

import android.content.Context
import com.veltavo.luna.presentation.LocalizedApplication
import java.lang.IllegalStateException
import app.platform.BaseContentProvider

class LunaApplicationEnforcer : BaseContentProvider() {

    private val separator = "*".repeat(80)

    override fun initialize(context: Context) {
        if (context !is LocalizedApplication) {
            throw IllegalStateException(
                "\n\n$separator\n- Application instance is not of type LunaApplication::class\n- Please read the setup guide in the documentation\n$separator\n\n"
            )
        }
    }
}
