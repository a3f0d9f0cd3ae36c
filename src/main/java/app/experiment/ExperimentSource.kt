package app.experiment

/**
 * A source of experiment settings, handed out as [ExperimentConfig].
 */
interface ExperimentSource : ExperimentConfig
