package feed.datasource

import com.cytario.teide.authentication.data.model.usermoderation.UserModerationDTO
import kotlinx.coroutines.flow.Flow

/**
 * Data source that provides access to user moderation data
 */
interface UserModerationDataSource {
  /**
   * Returns a flow of moderation data from the backend, wrapped in a [Result].
   *
   * Errors are wrapped in the [Result] component and emitted into the flow. The [ModerationDataNotFoundException]
   * is returned when the user's moderation data does not exist.
   *
   * Additionally, callers should ensure that the flow is completed or cancelled once the data
   * is no longer needed to prevent resource leaks. This is typically managed by using
   * structured concurrency (e.g., calling the method within a `coroutineScope` or `SupervisorJob`).
   *
   * @param userId The ID of the user whose moderation information is to be observed.
   */
  fun observeUserModeration(userId: String): Flow<Result<UserModerationDTO>>
}
