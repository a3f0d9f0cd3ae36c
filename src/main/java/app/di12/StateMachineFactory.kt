/*
 * Factory lambda that constructs a RestartRecoveryHandler from three scope-resolved dependencies.
 */
package app.di12

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import app.player.recovery2.RestartRecoveryHandler
import player.model.PlayerState

/**
 * Only the middle argument uses the PlayerState TypeQualifier, so it picks the qualified binding
 * rather than an unqualified one of the same type.
 */
internal val StateMachineFactory: Function2<
    Scope,
    ParametersHolder,
    RestartRecoveryHandler,
    > =
    {
            scope: Scope,
            parametersHolder: ParametersHolder,
        ->
        RestartRecoveryHandler(
            scope.get(),
            scope.get(TypeQualifier(PlayerState::class)),
            scope.get(),
        )
    }
