package live.race

import app.config.flags.RemoteFlags
import app.elvedor.ElveDorUseCase
import app.elvedor.ObserveElveDorUseCaseImpl
import app.race.repository.ElveDorSource

/**
 * Factory class for creating instances of [ElveDorUseCase].
 */
class ElveDorFactory {

    /**
     * Creates an instance of [ElveDorUseCase].
     *
     * @param elveDorRepository The repository responsible for managing live race data.
     * @param experiments The remote flags controlling experimental features.
     * @return A fully constructed [ElveDorUseCase] instance.
     */
    fun create(
        elveDorRepository: ElveDorSource,
        experiments: RemoteFlags
    ): ElveDorUseCase {

        // Dependencies for the ElveDorUseCase.
        val videoRepository = elveDorRepository

        // Return a fully constructed ElveDorUseCase instance.
        return ObserveElveDorUseCaseImpl(
            videoRepository,
            experiments
        )
    }
}
