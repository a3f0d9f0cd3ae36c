/*
 * Declares a Koin module that tells the container how to build each player component. Bindings
 * made with single are created once and shared by every consumer, while factory bindings build a
 * new instance on each lookup. A few factories build nothing and only hand back the value the
 * caller passes as a parameter. Qualifiers keep apart bindings that share a type.
 */
package app.di12

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.LayoutInflater
import ads.AdPlaybackController
import bitrate.BitrateEstimator
import buffering.BufferingMonitor
import captions.CaptionRenderer
import casting.CastMonitor
import chapters.ChapterProvider
import com.veltavo.errors.PlayerErrorHandler
import com.veltavo.playerview.BackPressHandler
import com.veltavo.playerview.FullScreenDialog
import com.veltavo.playerview.FullScreenHandler
import com.veltavo.playerview.FullScreenStateSaver
import com.google.android.exoplayer2.source.MediaSource
import com.google.gson.e_2
import content.ContentLoader
import content.ContentRepository
import controls.ControlsPresenter
import controls.ControlsView
import controlsui.ControlsLayout
import errorlog.ErrorLog
import io.reactivex.v_2
import metrics.Metrics
import metricsreport.MetricsReporter
import model.PlayerModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.onClose
import org.koin.core.qualifier.named
import org.koin.dsl.module
import overlays.OverlayCoordinator
import playback.PlaybackEventReporter
import playback.PlaybackSessionManager
import playback.PlaybackStateMapper
import playerconfig.PlayerConfigProvider
import playerconfig.PlayerConfigRepository
import playerevents.PlayerEventDispatcher
import playerevents.PlayerEventLogger
import playerevents.PlayerEventStore
import quality.QualitySelector
import resources.ResourceLoader
import resources.ResourcePool
import session.PlayerSessionTracker
import streaming.StreamCache
import streaming.StreamSelector
import tags.PlayerTag
import watchprogress.WatchProgressStore

val PlayerModule = module {
    scope(playerScope) {
    }
    // These config, event and session objects are singletons, so all consumers read and change the
    // same state.
    single { PlayerConfigRepository() }
    single { PlayerConfigProvider() }
    factory { e_2() }
    factory { PlaybackStateMapper() }
    // Returns the first lookup parameter as is, so a caller asking with intQualifier must pass the
    // Int itself.
    factory<Int>(intQualifier) { params -> params.get() }
    single { PlayerEventDispatcher() }
    single { PlayerEventStore() }
    single { PlayerEventLogger() }
    single { PlayerSessionTracker() }
    // Like the Int binding above, this only echoes the parameter given at lookup under
    // rxQualifier.
    factory<v_2>(rxQualifier) { params -> params.get() }
    factory { FullScreenHandler() }
    factory { ControlsPresenter() }
    // The object is a ControlsView but is registered under the ControlsLayout qualifier, so
    // lookups must name that qualifier to get it.
    factory(named<ControlsLayout>()) { ControlsView() }
    factory(named<Metrics>()) { MetricsReporter() }
    factory { FullScreenDialog() }
    factory { BackPressHandler() }
    factory { FullScreenStateSaver() }
    factory { LayoutInflater.from(androidContext()) }
    // Both Handler bindings build a fresh Handler on the main looper each time; the qualified one
    // can only be reached through handlerQualifier.
    factory { Handler(Looper.getMainLooper()) }
    factory(handlerQualifier) { Handler(Looper.getMainLooper()) }
    factory { AdPlaybackController() }
    factory { OverlayCoordinator() }
    factory { PlayerErrorHandler() }
    factory { PlayerModel() }
    single { ContentRepository() }
    single { PlaybackSessionManager() }
    single { StreamCache() }
    factory { ContentLoader() }
    factory { CaptionRenderer() }
    factory { StreamSelector() }
    factory { QualitySelector() }
    factory(named<PlayerTag>()) { ResourceLoader() }
    factory { BufferingMonitor() }
    factory { CastMonitor() }
    factory { PlaybackEventReporter() }
    factory { ChapterProvider() }
    factory { BitrateEstimator() }
    single { ErrorLog() }
    single { WatchProgressStore() }
    // One shared SharedPreferences instance, the default file for the Koin Android context.
    single<SharedPreferences> { PreferenceManager.getDefaultSharedPreferences(androidContext()) }
    // Calls release() on the shared pool when the definition closes; the ?. call skips it if the
    // instance is null.
    single { ResourcePool() }.onClose { it?.release() }
    // The caller must supply the MediaSource as a parameter; the binding only passes it through.
    factory<MediaSource> { params -> params.get() }
}
