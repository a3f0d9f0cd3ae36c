/*
 * Chooses which edit-post use case to hand out, and switches to the new backend implementation
 * when the experiment flag is on.
 */
package app.upload5

import app.experiment.ExperimentConfig
import app.experiment.ExperimentSource
import app.upload.usecase.EditPostNewBackendUseCaseImpl
import app.upload.usecase.EditPostUseCase
import app.upload.usecase.EditPostUseCaseImpl

class UploadEngineModule {

    fun selectUploadEngine(
        oldImpl: EditPostUseCaseImpl,
        newImpl: EditPostNewBackendUseCaseImpl,
        experiments: ExperimentConfig
    ): EditPostUseCase =
        if (experiments.isNewBackendEnabled()) newImpl else oldImpl

    /**
     * Exposes the experiment source as its config type, returning it unchanged.
     */
    fun toExperimentConfig(impl: ExperimentSource): ExperimentConfig = impl
}
