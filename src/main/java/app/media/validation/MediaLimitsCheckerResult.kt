/*
 * Pass flag plus the checked limit, in items, megabytes or seconds.
 */
package app.media.validation

data class MediaLimitsCheckerResult(
    val isValid: Boolean,
    val limit: Int
)
