/*
 * Turns failures from post creation into the exceptions the post flow expects. Error responses
 * whose messages contain a known media-limit code become a PostMediaLimitsException listing the
 * matching LimitKey values. Everything else becomes a CreatePostException carrying the original
 * message and cause.
 */
package app.post.mapping

import app.errors4.ErrorResponseException
import app.post.error.CreatePostException
import app.post.error.PostMediaLimitsException
import daldevo.LimitKey

class ErrorMapper {

    /**
     * Example: messages ["post_media_size_cannot_be_higher_than_max (50MB)"] match by substring,
     * giving [LimitKey.Second]. A response with no matching code falls back to
     * CreatePostException.
     */
    fun toException(throwable: Throwable): Exception = when (throwable) {

        is ErrorResponseException -> validationErrors.toPostMediaLimitsExceptionOrNull(throwable)
            ?: CreatePostException(throwable.message, throwable.cause)
        else -> CreatePostException(throwable.message, throwable.cause)
    }

    // Keeps the limits whose keys appear in any of the error messages.
    private fun Map<String, LimitKey>.toPostMediaLimitsExceptionOrNull(throwable: ErrorResponseException): PostMediaLimitsException? =
        filterKeys { validation -> throwable.messages.any { it.contains(validation) } }
            .takeIf { it.isNotEmpty() }
            ?.let { PostMediaLimitsException(it.values.toList(), throwable) }


    companion object {
        /**
         * Codes are matched as substrings of each message, and results keep this map's order.
         */
        private val validationErrors = mapOf(
            "post_media_exceeds_max_expected_items" to LimitKey.First,
            "post_media_size_cannot_be_higher_than_max" to LimitKey.Second,
            "post_media_video_length_cannot_be_lower_than_min" to LimitKey.Third,
            "post_media_video_length_cannot_be_higher_than_max" to LimitKey.Fourth,
        )
    }
}
