/*
 * Returns a SonicLanguageUpdater typed as the LanguageUpdater interface, built from
 * sonicRepository and languagePersistentDataSource, both resolved from the scope by type; callers
 * see only the interface.
 */
package app.di13

import app.language3.LanguageUpdater
import app.language3.SonicLanguageUpdater
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object ServiceWithRepositoryFactory : Function2<Scope, DefinitionParameters, LanguageUpdater> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): LanguageUpdater = SonicLanguageUpdater(
        sonicRepository = p1.get(),
        languagePersistentDataSource = p1.get()
    )
}
