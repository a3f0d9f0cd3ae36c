/*
 * Koin definition creating a FullScreenDialog from a Context passed as the first injection
 * parameter and a Handler resolved from the scope.
 */
package app.di12

import android.content.Context
import android.os.Handler
import com.veltavo.playerview.FullScreenDialog
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object PlayerViewDefinition : Function2<Scope, DefinitionParameters, FullScreenDialog> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): FullScreenDialog {
        return FullScreenDialog(p2.elementAt(0, Context::class) as Context, p1.get(Handler::class, null, null) as Handler)
    }
}
