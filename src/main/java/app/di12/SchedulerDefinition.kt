/*
 * Koin definition supplying the RxJava scheduler that runs work on the Android main thread, via
 * AndroidSchedulers.mainThread.
 */
package app.di12

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object SchedulerDefinition : Function2<Scope, DefinitionParameters, Scheduler> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): Scheduler {
        return AndroidSchedulers.mainThread()
    }
}
