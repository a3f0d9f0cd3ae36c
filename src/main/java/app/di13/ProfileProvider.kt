package app.di13

import app.briberen.BribeRenRepository
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object ProfileProvider : Lambda<BribeRenRepository>(2),
    (Scope, DefinitionParameters) -> BribeRenRepository {
    override fun invoke(p1: Scope, p2: DefinitionParameters): BribeRenRepository {
        // BribeRenRepository is built from a single scope lookup with an inferred type.
        return BribeRenRepository(p1.get())
    }
}
