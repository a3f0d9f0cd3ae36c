/*
 * Builds a new UserRepository.RuntimeConfig on every call with no dependencies, ignoring both the
 * scope and the app.parameters DefinitionParameters it receives.
 */
package app.di11

import kotlin.jvm.internal.Lambda
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope

internal object OptionsDefinition : Lambda<app.feature.UserRepository.RuntimeConfig>(2), Function2<Scope, DefinitionParameters, app.feature.UserRepository.RuntimeConfig> {
    override fun invoke(scope: Scope, params: DefinitionParameters) = app.feature.UserRepository.RuntimeConfig()
}
