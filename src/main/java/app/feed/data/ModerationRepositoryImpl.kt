/*
 * Turns a user's moderation stream into AccessStatus results for one ContentType.
 * observeModeration wraps the data source's flow in ModerationFlow. Each time that flow is
 * collected, it collects upstream with a ModerationFlowCollector, which maps each
 * UserModerationDTO through the shared ModerationMapper and passes the result downstream. Nothing
 * runs until the returned flow is collected, and each collection subscribes upstream again.
 */
package app.feed.data

import app.content2.AccessStatus
import app.content2.ContentType
import app.feed.mapper.ModerationMapper
import app.moderation2.ModerationRepository
import com.cytario.teide.authentication.data.model.usermoderation.UserModerationDTO
import feed.datasource.UserModerationDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ModerationRepositoryImpl(
    private val moderationDS: UserModerationDataSource
) : ModerationRepository {

    /**
     * One mapper instance serves every flow that this repository creates.
     */
    private val moderationMapper = ModerationMapper()

    override fun observeModeration(
        userId: String,
        moderationAction: ContentType
    ): Flow<Result<AccessStatus>> {
        return ModerationFlow(moderationDS.observeUserModeration(userId), moderationAction)
    }

    /**
     * This is an inner class, so it can reach the repository's moderationMapper.
     */
    private inner class ModerationFlow(
        private val upstream: Flow<Result<UserModerationDTO>>,
        private val moderationAction: ContentType
    ) : Flow<Result<AccessStatus>> {
        override suspend fun collect(collector: FlowCollector<Result<AccessStatus>>) {
            upstream.collect(ModerationFlowCollector(collector))
        }

        private inner class ModerationFlowCollector(private val collector: FlowCollector<Result<AccessStatus>>) :
            FlowCollector<Result<UserModerationDTO>> {

            /**
             * getOrThrow is reached only when exceptionOrNull is null, so it never throws here.
             * Exceptions thrown by the mapper are not caught.
             */
            override suspend fun emit(value: Result<UserModerationDTO>) {
                // A failure is logged through Timber and re-emitted as a failed Result rather than
                // thrown.
                val moderationResult = value.exceptionOrNull()?.let {
                    Timber.e(it, "Moderation exception. ")
                    Result.failure(it)
                } ?: Result.success(
                    moderationMapper.toModerationStatus(
                        value.getOrThrow(),
                        moderationAction
                    )
                )

                // Emits in upstream order, one result for each upstream value.
                collector.emit(moderationResult)
            }
        }
    }
}
