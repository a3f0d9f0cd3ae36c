package player.model

/**
 * Basic division of a video.
 */
enum class TrackType { VIDEO, AUDIO, OTHER }
