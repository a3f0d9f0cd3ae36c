package app.di13

import app.language3.LanguageUpdater
import app.language3.SonicLanguageUpdater
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Exposes SonicLanguageUpdater only as LanguageUpdater; both its dependencies are resolved from
 * one scope.
 */
internal object ServiceWithRepositoryFactory : Function2<Scope, DefinitionParameters, LanguageUpdater> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): LanguageUpdater = SonicLanguageUpdater(
        repository = p1.get(),
        languageStore = p1.get()
    )
}
