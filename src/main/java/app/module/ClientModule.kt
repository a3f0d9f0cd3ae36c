/*
 * Builds a client once, at construction, from the module's app context plus the given
 * configuration and connectivity objects.
 */
package app.module

import app.client.ClientFactory
import com.bugsnag.android.t_2
import com.bugsnag.android.u_2

class ClientModule(
    contextModule: ContextModule,
    configuration: t_2,
    connectivity: u_2
) : LazyModule() {

    val client = ClientFactory.create(contextModule.appContext, configuration, connectivity)
}
