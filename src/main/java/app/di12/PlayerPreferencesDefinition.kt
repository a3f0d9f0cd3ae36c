/*
 * Koin definition returning the SharedPreferences file named player_shared_pref from the Koin
 * Android context, opened with mode 0, which is MODE_PRIVATE.
 */
package app.di12

import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object PlayerPreferencesDefinition : Function2<Scope, DefinitionParameters, SharedPreferences> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SharedPreferences {
        return p1.androidContext().getSharedPreferences("player_shared_pref", 0)
    }
}
