package app.legal

import androidx.lifecycle.ViewModel

/**
 * Holds only the callback, so what opening the center does is decided by its supplier.
 */
class OneTrustPreferencesViewModel(
    private val showOneTrustPreferencesCenter: () -> Unit,
) : ViewModel() {

    fun openPreferencesCenter() {
        showOneTrustPreferencesCenter()
    }
}
