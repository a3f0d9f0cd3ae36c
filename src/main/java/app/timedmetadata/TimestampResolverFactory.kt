/*
 * Returns a DASH period timestamp resolver for the DASH stream type id, and null for every other
 * type.
 */
package app.timedmetadata

import app.media.MediaItem as MediaItem2

class TimestampResolverFactory {
    fun createResolver(streamType: Int): ManifestTimestampResolver? {
        return if (streamType == MediaItem2.StreamType.DASH.typeId()) DashPeriodTimestampResolver()
        else null
    }
}
