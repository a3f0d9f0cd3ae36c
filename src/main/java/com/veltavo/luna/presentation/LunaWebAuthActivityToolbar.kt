/*
 * Plain Toolbar subclass that LunaWebAuthActivity installs as its action bar; it is open and adds
 * no behaviour.
 */
package com.veltavo.luna.presentation

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

open class LunaWebAuthActivityToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Toolbar(context, attrs, defStyleAttr)
