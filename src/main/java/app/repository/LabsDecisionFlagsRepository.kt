/*
 * Implements the presentation labs decision flags contract, holding a labs client holder, a
 * decision mapper and a coroutine scope provider.
 */
package app.repository

import app.clientconfig.LabsClientHolder
import app.luna.mapper.LabsDecisionMapper
import app.presentation.LabsDecisionFlagsRepository as LabsDecisionFlagsRepositoryContract
import scope.ScopeProvider

class LabsDecisionFlagsRepository(
    private val labsClientProvider: LabsClientHolder,
    private val sDecisionFlagsMapper: LabsDecisionMapper,
    private val coroutineContextProvider: ScopeProvider
) : LabsDecisionFlagsRepositoryContract
