package experiments

/**
 * Tells whether the experiment behind a feature is switched on.
 */
interface ExperimentConfig {
    val isEnabled: Boolean
}
