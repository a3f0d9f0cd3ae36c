/*
 * Hands the Android context from the resolving scope to the shared PlayerSettings instance and
 * returns that instance itself. Nothing new is created.
 */
package app.di12

import app.playback.PlayerSettings
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ActivityTrackerDefinition: Function2<Scope, ParametersHolder, PlayerSettings> = { scope, p ->
    PlayerSettings.apply {
        setContext(scope.androidContext())
    }
}
