package app.di13

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import app.presentation.NextVideosViewModel

internal object SingleStoreFactory : Function2<Scope, a_2,
        NextVideosViewModel> {

    override fun invoke(scope: Scope, params: a_2): NextVideosViewModel {
        // Each invocation builds a new view model around the resolved nextVideosUseCase.
        return NextVideosViewModel(getNextVideosUseCase = scope.get())
    }
}
