package app.experiment

/**
 * The experiments that choose between the old and the new upload backend.
 */
interface ExperimentConfig {
    fun isNewBackendEnabled(): Boolean
}
