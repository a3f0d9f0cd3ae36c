package watchstart

/**
 * Reported when watching a video from its start fails; reason says why.
 */
class WatchFromStartError(reason: String) : Exception(reason)
