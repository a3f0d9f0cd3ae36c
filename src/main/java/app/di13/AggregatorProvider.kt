/*
 * Builds a UserAttributesRepository from five scope lookups, acting as a function of a scope and
 * definition parameters that a dependency container can call.
 */
package app.di13

import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import app.showvideo.UserAttributesContract
import app.showvideo.UserAttributesRepository
import kotlin.jvm.internal.Lambda

object AggregatorProvider : Lambda<UserAttributesContract>(2),
    (Scope, DefinitionParameters) -> UserAttributesContract {
    override fun invoke(p1: Scope, p2: DefinitionParameters): UserAttributesContract {
        // Each get() takes its type from the constructor parameter in the same position.
        return UserAttributesRepository(p1.get(),p1.get(),p1.get(),p1.get(),p1.get())
    }
}
