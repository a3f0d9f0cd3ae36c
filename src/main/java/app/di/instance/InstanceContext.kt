/*
 * Bundles an optional Koin context, a scope that defaults to that context's root scope, and a
 * supplier of definition parameters.
 */
package app.di.instance

import app.koin.KoinContext
import app.parameters.DefinitionParameters
import app.parameters.DefinitionParametersFactory
import app.scope.Scope

class InstanceContext(
    val koin: KoinContext? = null,
    val scope: Scope? = koin?.rootScope,
    private val _parameters: (() -> DefinitionParameters?)? = null
) {

    /**
     * The supplier runs once, at construction; a missing supplier or a null result falls back to
     * empty parameters.
     */
    val instance = _parameters?.invoke() ?: DefinitionParametersFactory.empty()
}
