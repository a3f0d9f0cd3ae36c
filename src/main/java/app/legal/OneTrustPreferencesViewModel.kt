package app.legal

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel

/**
 * Holds only the callback, so what opening the center does is decided by its supplier. The
 * activity comes with each call, as this outlives the screen that asks.
 */
class OneTrustPreferencesViewModel(
    private val showOneTrustPreferencesCenter: (AppCompatActivity) -> Unit,
) : ViewModel() {

    fun openPreferencesCenter(activity: AppCompatActivity) {
        showOneTrustPreferencesCenter(activity)
    }
}
