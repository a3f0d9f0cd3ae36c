/*
 * Toolbar for modal screens; it adds nothing to LunaActivityToolbarBase, whose hooks stay no-ops
 * unless overridden.
 */
package com.veltavo.luna.presentation

import android.content.Context
import android.util.AttributeSet

open class LunaModalActivityToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LunaActivityToolbarBase(context, attrs, defStyleAttr)
