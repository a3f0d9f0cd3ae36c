/*
 * Factory lambda that constructs a LoadRecoveryHandler from three scope-resolved dependencies.
 */
package app.di12

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import app.player.recovery2.LoadRecoveryHandler
import player.model.PlayerState

/**
 * The middle argument is looked up under a PlayerState TypeQualifier, so it resolves the qualified
 * binding rather than an unqualified one of the same type.
 */
internal val FocusControllerFactory: Function2<
    Scope,
    ParametersHolder,
    LoadRecoveryHandler,
    > =
    {
            scope: Scope,
            parametersHolder: ParametersHolder,
        ->
        LoadRecoveryHandler(
            scope.get(),
            scope.get(TypeQualifier(PlayerState::class)),
            scope.get(),
        )
    }
