/*
 * Provides UpdateUserDataUseCase as UpdateUserDataUseCaseImpl, imported under the alias
 * UserProfileRepository and built from two scope lookups.
 */
package app.di13

import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import app.showvideo.UpdateUserDataUseCase
import app.showvideo.UpdateUserDataUseCaseImpl as UserProfileRepository
import kotlin.jvm.internal.Lambda

object ScheduleProvider : Lambda<UpdateUserDataUseCase>(2),
    (Scope, DefinitionParameters) -> UpdateUserDataUseCase {
    override fun invoke(p1: Scope, p2: DefinitionParameters): UpdateUserDataUseCase {
        // Positional lookups take their types from the Impl constructor's first and second
        // parameters.
        return UserProfileRepository(p1.get(),p1.get())
    }
}
