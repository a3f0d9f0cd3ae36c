/*
 * Koin definition creating a FirebaseManager from androidApplication, which needs Koin to have
 * been given an Application as its Android context.
 */
package app.di12

import app.remoteconfig.FirebaseManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object TrackingDefinition : Function2<Scope, DefinitionParameters, FirebaseManager> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): FirebaseManager {
        return FirebaseManager(p1.androidApplication())
    }
}
