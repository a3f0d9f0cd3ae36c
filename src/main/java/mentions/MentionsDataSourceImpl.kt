/*
 * Fetches username suggestions through MentionsApi on a background dispatcher and returns them as
 * a Result. giHeader turns the token into the proxy header, and each response item is mapped to a
 * domain model. Every error path ends in the catch block, which hands the exception to
 * handleException.
 */
package mentions

import app.auth6.giHeader
import app.mention.MentionsResponse
import errors.handleException
import errors.HttpBodyException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import mention.mapping.MentionResponseMapper
import timber.log.Timber

/**
 * A Data source implementation for fetching mentions.
 * @param mentionsAPI The Mentions API interactor that handles the network calls.
 * @param mentionDataResultMapper The mapper responsible for mapping the response to a domain model.
 * @param dispatcher The coroutine dispatcher used to execute the networked call.
 */
class MentionsDataSourceImpl(
    private val mentionsAPI: MentionsApi,
    private val mentionDataResultMapper: MentionResponseMapper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
): MentionsDataSource {

    override suspend fun fetchMatchingUsernames(token: String, username: String): Result<MentionsResponse> {
        return withContext(dispatcher) {
            try {
                // Cancellation is checked before and after the network call, so a cancelled caller
                // stops before any mapping. The CancellationException that this throws lands in
                // the catch below.
                ensureActive()
                val response = mentionsAPI.getUsernames(
                    bearerToken = giHeader(token),
                    username = username
                )
                ensureActive()
                when (val body = response.body()) {

                    null -> {
                        // A null body, which is what Retrofit gives for a 404, becomes an
                        // HttpBodyException with the status code and the error text. When there is
                        // no error body, the text is an empty string.
                        throw HttpBodyException(response.code(), response.errorBody()?.string().orEmpty())
                    }

                    else -> {
                        if (response.isSuccessful) {
                            // Items that the mapper returns null for are dropped, so three raw
                            // items with one unmappable item give a list of two.
                            val domainMentionResponseList = body.items.mapNotNull {
                                mentionDataResultMapper.mapResponse(it)
                            }
                            Result.success(MentionsResponse(domainMentionResponseList))
                        } else {
                            throw HttpBodyException(response.code(), response.errorBody().toString())
                        }
                    }
                }
            } catch (e: Exception) {
                handleException(e) {
                    Timber.e("Error MentionsAPI.getUsernames: ${e.message}")
                    Result.failure(e)
                }
            }
        }
    }
}
