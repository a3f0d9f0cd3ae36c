/*
 * Factory lambda that assembles a PlayerSession from thirteen dependencies, each resolved from the
 * scope by the declared type of its local variable. Every lookup runs before the constructor call,
 * so a missing binding fails resolution before any PlayerSession is created. The first nine
 * arguments are passed by position, which ties them to the constructor's parameter order. For
 * example, playerControls is passed before castControls even though the two are resolved in the
 * opposite order. The last four are passed by name, so their position in the constructor does not
 * matter here.
 */
package app.di12

import player.AudioTrackSelector
import caption.CaptionTrackController
import cast4.CastControls
import app.ads.overlay3.CastPositionTracker
import com.veltavo.debugoverlay.tracking.DebugInformationTrackerProvider
import com.veltavo.exoplayer.SkipSectionManager
import com.veltavo.exoplayer.VideoAboutToEndManager
import content.ContentTracker
import app.player5.PlayerControls
import app.badge.MetricsReporter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.player6.PlayerSession
import app.player6.PlayerEventHandler
import selnolin.PlayerEventStream
import app.playback2.PlaybackSource

/**
 * The parameters holder is never read; every input to the session comes from the scope.
 */
internal val PlayerSessionFactory: Function2<Scope, ParametersHolder, PlayerSession> =
    {
            scope: Scope,
            parametersHolder: ParametersHolder,
        ->
        val playerEventHandler: PlayerEventHandler = scope.get()
        val contentTracker: ContentTracker = scope.get()
        val playerEventStream: PlayerEventStream = scope.get()
        val playbackSource: PlaybackSource = scope.get()
        val castControls: CastControls = scope.get()
        val castPositionTracker: CastPositionTracker = scope.get()
        val playerControls: PlayerControls = scope.get()
        val videoAboutToEndManager: VideoAboutToEndManager = scope.get()
        val metricsReporter: MetricsReporter = scope.get()
        val debugInformationTrackerProvider: DebugInformationTrackerProvider = scope.get()
        val audioTrackSelector: AudioTrackSelector = scope.get()
        val captionTrackController: CaptionTrackController = scope.get()
        val skipSectionManager: SkipSectionManager = scope.get()
        // Constructor parameters not passed here keep their default values.
        PlayerSession(
            playerEventHandler,
            contentTracker,
            playerEventStream,
            playbackSource,
            playerControls,
            castControls,
            videoAboutToEndManager,
            skipSectionManager,
            metricsReporter,
            castPositionTracker = castPositionTracker,
            debugInformationTrackerProvider = debugInformationTrackerProvider,
            audioTrackSelector = audioTrackSelector,
            captionTrackController = captionTrackController,
        )
    }
