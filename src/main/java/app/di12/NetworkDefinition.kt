/*
 * Koin definition that exposes a context-backed HdmiModeSwitcher under the HdmiModeSwitch type, so
 * consumers request the declared type rather than the concrete class.
 */
package app.di12

import hdmi.HdmiModeSwitch
import hdmi.HdmiModeSwitcher
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object NetworkDefinition : Function2<Scope, DefinitionParameters, HdmiModeSwitch> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): HdmiModeSwitch {
        return HdmiModeSwitcher(p1.androidContext())
    }
}
