/*
 * Saves the viewer's audio and caption choices from a player view back to the selected profile.
 * bindPlayerView subscribes to three streams from the view and keeps only changes marked as user
 * selections. It casts each value to its expected type and drops consecutive repeats before
 * writing. Audio language is written either through the attribute update or through the default
 * language setter, depending on the runtime flag. Caption language and caption visibility are
 * written only when that flag is on. All subscriptions, including each write, go into one
 * container that dispose clears.
 */
package app.userprefs

import app.collection.PlayerUserAttributesUpdate
import app.collection.PlayerUserAttributesUpdate.Audio
import app.collection.PlayerUserAttributesUpdate.Text
import app.collection.toCaptionType
import app.feature.UserRepository as UserFeature
import com.veltavo.playerview.DiscoveryPlayerView as PlayerView
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import player.model.TrackChange
import track.Track.AudioTrack
import track.Track.CaptionTrack

class PlayerPreferenceSync(
        private val userFeature: UserFeature
) {

    private val disposables = CompositeDisposable()

    /**
     * All three filters apply the same test. The cast that follows assumes each stream carries
     * only its own value type, and a value of any other type throws ClassCastException.
     */
    private fun isAudioTrackChange(trackChange: TrackChange<*>) = trackChange.isUserSelection

    private fun toAudioTrack(trackChange: TrackChange<*>) = trackChange.value as AudioTrack

    private fun isCaptionTrackChange(trackChange: TrackChange<*>) = trackChange.isUserSelection

    private fun toCaptionTrack(trackChange: TrackChange<*>) = trackChange.value as CaptionTrack

    private fun isCaptionStateChange(trackChange: TrackChange<*>) = trackChange.isUserSelection

    private fun toCaptionState(trackChange: TrackChange<*>) = trackChange.value as Boolean

    /**
     * Determines which implementation to use.
     */
    private val isV2PreferencesEnabled get() = userFeature.runtimeConfig.enableV2UserPreferences

    /**
     * Also read on every update, so each write goes to whichever profile is selected at that
     * moment.
     */
    private val userId get() = userFeature.getSelectedProfileId()

    /**
     * Whichever call the flag picks, its subscription joins the shared container, so dispose also
     * cancels a write still in flight. Failures are only logged.
     */
    private fun updateDefaultAudioLanguage(audioTrack: AudioTrack) = disposables.add(
            if (isV2PreferencesEnabled) {
                userFeature.updatePlayerUserAttributes(
                        userId,
                        PlayerUserAttributesUpdate(
                                audio = Audio(audioTrack.languageCode)
                        )
                )
            } else {
                userFeature.setDefaultAudioLanguage(audioTrack.languageCode)
            }
                    .subscribe(
                            { logAudioLanguageUpdated(audioTrack) },
                            { logAudioLanguageUpdateError(audioTrack, it) }
                    )
    )

    private fun logAudioLanguageUpdated(audioTrack: AudioTrack) =
            Logger.logDebug("Default audio language changed to [$audioTrack]")

    private fun logAudioLanguageUpdateError(audioTrack: AudioTrack, e: Throwable) =
            Logger.e(e, "Failed to update default audio language to [$audioTrack]")

    private fun updateDefaultCaptionLanguage(captionTrack: CaptionTrack) = run {
        // With the flag off, a caption language change is dropped without being saved or logged.
        if (isV2PreferencesEnabled) {
            disposables.add(
                    userFeature.updatePlayerUserAttributes(
                            userId,
                            PlayerUserAttributesUpdate(
                                    text = Text(
                                            captionTrack.languageCode,
                                            kind = captionTrack.toCaptionType().value
                                    )
                            )
                    )
                            .subscribe(
                                    { logCaptionLanguageUpdated(captionTrack) },
                                    { logCaptionLanguageUpdateError(captionTrack, it) }
                            )
            )
        }
    }

    private fun logCaptionLanguageUpdated(captionTrack: CaptionTrack) =
            Logger.logDebug("Default cc language changed to [$captionTrack]")

    private fun logCaptionLanguageUpdateError(captionTrack: CaptionTrack, e: Throwable) =
            Logger.e(e, "Failed to update cc audio language to [$captionTrack]")

    private fun updateCaptionEnabled(captionEnabled: Boolean) = run {
        if (isV2PreferencesEnabled) {
            disposables.add(
                    userFeature.updatePlayerUserAttributes(
                            userId,
                            PlayerUserAttributesUpdate(
                                    text = Text(visible = captionEnabled)
                            )
                    )
                            .subscribe(
                                    { logCaptionEnabledUpdated(captionEnabled) },
                                    { logCaptionEnabledUpdateError(captionEnabled, it) }
                            )
            )
        }
    }

    private fun logCaptionEnabledUpdated(captionEnabled: Boolean) =
            Logger.logDebug("CC enabled changed to [$captionEnabled]")

    private fun logCaptionEnabledUpdateError(captionEnabled: Boolean, e: Throwable) =
            Logger.e(e, "Failed to update cc state to [$captionEnabled]")

    fun bindPlayerView(discoveryPlayerView: PlayerView) = disposables.addAll(
            discoveryPlayerView.getAudioLanguageChangeObservable()
                    .filter { isAudioTrackChange(it) }
                    .map { toAudioTrack(it) }
                    .distinctUntilChanged()
                    .subscribe { updateDefaultAudioLanguage(it) },
            discoveryPlayerView.getCaptionLanguageChangeObservable()
                    .filter { isCaptionTrackChange(it) }
                    .map { toCaptionTrack(it) }
                    .distinctUntilChanged()
                    .subscribe { updateDefaultCaptionLanguage(it) },
            discoveryPlayerView.getCaptionStateChangeObservable()
                    .filter { isCaptionStateChange(it) }
                    .map { toCaptionState(it) }
                    .distinctUntilChanged()
                    .subscribe { updateCaptionEnabled(it) }
    )

    /**
     * Using clear rather than dispose lets bindPlayerView be called again later on the same
     * instance.
     */
    fun dispose() = disposables.clear()

}
