/*
 * Loading indicator state: hidden, or shown intrusively or subtly.
 */
package com.veltavo.luna.templateengine

sealed class LoadingState {

    sealed class Show : LoadingState() {
        object Intrusive : Show()
        object Subtle : Show()
    }

    object Hide : LoadingState()
}
