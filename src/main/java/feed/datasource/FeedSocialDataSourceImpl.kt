/*
 * Sends the post request on the injected dispatcher (IO by default) and folds the outcome into a
 * Result: success for a 2xx response, a parser-built error from the status code and body
 * otherwise, and a caught exception as a failure.
 */
package feed.datasource

import app.feed.api.PostApi
import app.network.error.ErrorResponseParser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedSocialDataSourceImpl(
  private val api: PostApi,
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : PostRemover {
  private val mapper: ErrorResponseParser = ErrorResponseParser()

  override suspend fun removePost(id: String) = withContext(dispatcher) {
    try {
      val response = api.getPost(id)
      if (response.isSuccessful) {
        Result.success(Unit)
      } else {
        val errorCode = response.code()
        // When there is no error body, null is passed to the parser.
        val errorBody = response.errorBody()?.string()
        Result.failure(
          mapper.parseErrorResponse(errorCode, errorBody)
        )
      }
    } catch (e: Exception) {
      Result.failure(e)
    }
  }
}
