/*
 * Combines the cast-related interfaces for track selection, route button, playback controls,
 * fragment removal, playback state, extra data, title and messaging into one contract, and adds
 * connect and release.
 */
package cast

import app.cast.control.PlaybackControls
import app.cast.tracks.CastTrackSource
import cast3.CastRouteInitializer
import app.cast6.CastMessageSender
import app.cast7.CastConnectionMetadata
import app.cast7.ExtraDataSink
import app.cast7.TitledItem
import app.fragments.FragmentRemover
import cast.playback.CastPlaybackSource
import di.KoinHolder

interface CastManager :
    CastTrackSource,
    app.cast.tracks2.CastTrackSource,
    CastRouteInitializer,
    PlaybackControls,
    FragmentRemover,
    CastPlaybackSource,
    ExtraDataSink,
    TitledItem,
    CastMessageSender {

    fun connect(connectionMetadata: CastConnectionMetadata?)

    fun release()

    companion object {
        fun getInstance(): CastManager {
            // Fails with a NullPointerException when the Koin holder is unset or has no
            // CastManager binding.
            return (KoinHolder.koin?.getOrNull<CastManager>(CastManager::class, null, null)
                as CastManager?)!!
        }
    }
}
