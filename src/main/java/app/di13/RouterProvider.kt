/*
 * Wraps one scope-resolved dependency in a LanguageRepositoryHolder, the lookup's type being taken
 * from the holder's constructor parameter.
 */
package app.di13

import app.language3.LanguageRepositoryHolder
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object RouterProvider : Lambda<LanguageRepositoryHolder>(2),
    (Scope, DefinitionParameters) -> LanguageRepositoryHolder {
    override fun invoke(p1: Scope, p2: DefinitionParameters): LanguageRepositoryHolder {
        return LanguageRepositoryHolder(p1.get())
    }
}
