/*
 * Creates a new BrazeComponent on each create call, from the application and auth component passed
 * in at construction.
 */
package messaging

import android.app.Application
import app.auth.injection.AuthComponent
import app.config2.AppComponent
import app.di5.CoreComponent

class BrazeComponentFactory(
    configurationsComponent: AppComponent,
    private val authComponent: AuthComponent,
    coreComponent: CoreComponent,
    private val application: Application
) {
    fun create(): BrazeComponent = BrazeComponent(application, authComponent)
}
