/*
 * Exposes app restarting to the UI layer by forwarding each call to the injected AppRestarter.
 */
package page.viewmodel

import androidx.lifecycle.ViewModel
import app.device2.AppRestarter

class AppRestartViewModel(
    private val applicationRestarter: AppRestarter
) : ViewModel() {

    fun restartApplication() {
        applicationRestarter.restartApp()
    }
}
