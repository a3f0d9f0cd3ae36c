/*
 * Holds the start and end of a skippable range, aliased SkipSection.
 */
package app.media

data class SkipSectionMetadata(
    val start: Long,
    val end: Long
)

typealias SkipSection = SkipSectionMetadata
