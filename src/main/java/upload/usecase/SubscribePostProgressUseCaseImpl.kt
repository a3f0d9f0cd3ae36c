/*
 * Maps repository upload states to the progress states shown to callers. With the experiment
 * disabled it emits CompletedState once. Otherwise non-idle states pass straight through, and idle
 * states start a timed reset.
 */
package upload.usecase

import app.category.UploadState
import experiments.ExperimentConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import uploader.data.UploadRepository

class SubscribePostProgressUseCaseImpl(
    private val uploadRepo: UploadRepository,
    private val uploadExperiments: ExperimentConfig,
    private val delayToHide: Long,
) : PostProgressUseCase {

    /**
     * The default hide delay is 5 * 1000L = 5000 ms.
     */
    constructor(
        uploadRepo: UploadRepository,
        uploadExperiments: ExperimentConfig,
    ) : this(uploadRepo, uploadExperiments, 5 * 1000L)

    /**
     * Emits the idle state, waits delayToHide milliseconds, then clears uploads. Under
     * flatMapLatest, a newer upstream state cancels this first, skipping the clear.
     */
    private fun resetProgress(value: UploadState.IdleState): Flow<UploadState> = flow {
        emit(value)
        delay(delayToHide)
        uploadRepo.clearUploads()
    }

    override fun execute(): Flow<UploadState> {
        return if (!uploadExperiments.isEnabled) {
            flowOf(UploadState.CompletedState)
        } else uploadRepo.observeUploads().flatMapLatest { progressState ->
            when (progressState) {
                is UploadState.IdleState -> resetProgress(progressState)
                else -> flowOf(progressState)
            }
        }
    }
}
