/*
 * Contract that maps manifest metadata to an optional Long timestamp.
 */
package app.timedmetadata

interface ManifestTimestampResolver {
    fun resolveTimestamp(manifestMetadata: ManifestWrapper.ManifestMetadata): Long?
}
