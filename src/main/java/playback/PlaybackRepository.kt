package playback

/**
 * The playback repository that the Luna SDK resolves from Koin.
 */
interface PlaybackRepository

class PlaybackRepositoryImpl : PlaybackRepository
