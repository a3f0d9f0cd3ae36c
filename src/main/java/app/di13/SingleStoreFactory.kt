/*
 * Koin definition that builds a NextVideosViewModel, with its getNextVideosUseCase resolved from
 * the scope; each invocation makes a new instance.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.presentation.NextVideosViewModel

internal object SingleStoreFactory : Function2<Scope, ParametersHolder,
        NextVideosViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): NextVideosViewModel {
        return NextVideosViewModel(getNextVideosUseCase = scope.get())
    }
}
