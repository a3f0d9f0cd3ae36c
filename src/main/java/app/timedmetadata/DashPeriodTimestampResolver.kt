/*
 * Adds a DASH period's start to the manifest availability start, giving an absolute period start
 * in ms. Any other metadata kind gives null.
 */
package app.timedmetadata

class DashPeriodTimestampResolver: ManifestTimestampResolver {
    override fun resolveTimestamp(dashPeriodData: ManifestWrapper.ManifestMetadata): Long? {
        return (dashPeriodData as? ManifestWrapper.ManifestMetadata.DashPeriodMetadata)?.let {
            it.currentPeriodStart + it.availabilityStartTime
        }
    }
}
