package app.presentation

/**
 * Labs decision flags repository, implemented by app.repository.LabsDecisionFlagsRepository. It declares no members of its own.
 */
interface LabsDecisionFlagsRepository
