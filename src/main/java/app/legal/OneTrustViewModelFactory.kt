/*
 * Always returns a new OneTrustPreferencesViewModel built with the supplied callback, whatever
 * class is requested. The cast to T is unchecked.
 */
package app.legal

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OneTrustViewModelFactory(
    private val showOneTrustPreferencesCenter: (AppCompatActivity) -> Unit,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OneTrustPreferencesViewModel(showOneTrustPreferencesCenter) as T
    }
}
