/*
 * Main-screen toolbar that adds a no-op hook for navigation item selection and an exit check;
 * canExitApp returns false unless a subclass overrides it.
 */
package com.veltavo.luna.presentation

import account.NavBarItem
import android.content.Context
import android.util.AttributeSet

open class LunaMainActivityToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LunaActivityToolbarBase(context, attrs, defStyleAttr) {

    open fun onNavItemSelected(navBarItem: NavBarItem) {}

    open fun canExitApp(isAppExiting: Boolean): Boolean {
        return false
    }
}
