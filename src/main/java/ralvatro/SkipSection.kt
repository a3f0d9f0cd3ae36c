/*
 * Pairs a show flag with optional section metadata, which defaults to null. Intro and Recap are
 * data classes, so the presenter detects a repeated section by equality of kind, flag and
 * metadata.
 */
package ralvatro

import app.media.SkipSectionMetadata as MediaSkipSection

sealed class SkipSection(
    private val showSection: Boolean,
    private val skipSectionMetadata: MediaSkipSection?
) {
    val isShown: Boolean
        get() = showSection

    val sectionMetadata: MediaSkipSection?
        get() = skipSectionMetadata

    data class Intro(
        private val show: Boolean,
        private val skipMetadata: MediaSkipSection? = null
    ) : SkipSection(show, skipMetadata)

    data class Recap(
        private val show: Boolean,
        private val skipMetadata: MediaSkipSection? = null
    ) : SkipSection(show, skipMetadata)

}
