/*
 * Puts the reached limit keys, comma-separated by joinToString, into its message.
 */
package app.post.error

import daldevo.LimitKey

class PostMediaLimitsException(val limitsKeys: List<LimitKey>, cause: Throwable?): Exception("Post Media Limits reached ${limitsKeys.joinToString()}", cause)
