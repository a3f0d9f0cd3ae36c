/*
 * Callback a host activity implements to hear that page navigation happened.
 */
package com.veltavo.luna.presentation

interface LunaHost {
    fun onNavigationRequested()
}
