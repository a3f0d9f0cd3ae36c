/*
 * Assembles a BottomMenuUseCase from the Sonic repository, LunaPreferences and a SonicPageMapper,
 * each fetched from the scope by explicit type.
 */
package app.di13

import app.clientconfig.SonicRepository
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import app.usecase2.BottomMenuUseCase
import account.LunaPreferences
import com.veltavo.luna.templateengine.SonicPageMapper
import kotlin.jvm.internal.Lambda

object PageMapperProvider : Lambda<BottomMenuUseCase>(2),
    (Scope, DefinitionParameters) -> BottomMenuUseCase {
    override fun invoke(p1: Scope, p2: DefinitionParameters): BottomMenuUseCase {
        // Lookups run in the order preferences, mapper, repository, but the constructor takes the
        // repository first, so the positional arguments must follow the constructor's order.
        val preferences = p1.get<LunaPreferences>()
        val mapper = p1.get<SonicPageMapper>()
        val repo = p1.get<SonicRepository>()
        return BottomMenuUseCase(repo,preferences,mapper)
    }
}
