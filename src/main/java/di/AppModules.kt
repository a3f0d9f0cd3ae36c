/*
 * Declares the Koin graph for Google Cast playback, with each constructor argument resolved by
 * type through get(). A single is built once and shared; a factory builds a new instance on every
 * lookup. The Cast context, state tracker and cast manager are built eagerly at container start
 * and the latter two are released when it closes.
 */
package di

import app.cast.ProgressUpdateListener
import app.cast.RemoteMediaController
import app.cast.RemotePlayerStatusListener
import app.cast.session.CastSessionListener
import app.cast.session.CastSessionTracker
import app.cast.tracks.DefaultCastTrackSource
import app.cast.tracks2.CastTrackRepository
import app.cast2.CastStateTracker
import app.cast4.CastMediaLoader
import app.cast4.CastSessionController
import app.cast6.CastChannelManager
import app.cast.control.CastPlaybackControls
import app.cast.control.PlaybackControls
import app.fragments.FragmentRemover
import app.fragments.MediaRouteFragmentRemover
import cast.CastManager
import cast.CastManagerImpl
import cast.playback.CastPlaybackSource
import cast.support.CastIdProvider
import cast.support.CastInitializer
import cast.support.CastInitializerImpl
import cast.support.MainThreadSchedulers
import cast.support.SchedulerProvider
import cast3.CastRouteButtonBinder
import cast3.CastRouteInitializer
import com.google.android.gms.cast.framework.CastContext
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.dsl.onClose
import androidx.mediarouter.media.MediaRouter

val appModule = module {
    // Needs an Android Context already registered in the container.
    single(createdAtStart = true) { CastContext.getSharedInstance(get()) }
    single(createdAtStart = true) { CastStateTracker(get()) }.onClose { it?.release() }
    // Taken from the shared CastContext single, so every consumer gets that context's session
    // manager.
    single { get<CastContext>().sessionManager }
    factory { MediaRouter.getInstance(get()) }
    single { CastMediaLoader(get()) }
    factory { CastIdProvider(get()) }
    factory<FragmentRemover> { MediaRouteFragmentRemover() }
    factory {
        RemotePlayerStatusListener()
    }
    factory {
        CastSessionListener()
    }
    factory<SchedulerProvider> {
        MainThreadSchedulers()
    }
    factory {
        CastSessionTracker(get(), get())
    }
    single {
        RemoteMediaController(get(), get(), get())
    }
    factory { ProgressUpdateListener() }
    // bind makes this same instance resolvable through the tracks CastTrackSource interface as
    // well.
    single<DefaultCastTrackSource> { DefaultCastTrackSource(get(), get(), get(), get()) } bind app.cast.tracks.CastTrackSource::class
    // Bound to the tracks2 CastTrackSource, a different interface from the line above.
    single<CastTrackRepository> { CastTrackRepository(get(), get(), get(), get()) } bind app.cast.tracks2.CastTrackSource::class
    factory<CastRouteInitializer> { CastRouteButtonBinder(get(), get()) }
    factory<PlaybackControls> { CastPlaybackControls(get(), get()) }
    single<CastSessionController> { CastSessionController(get(), get(), get(), get(), get()) } bind CastPlaybackSource::class
    // Eager creation, eight injected dependencies.
    single<CastManager>(createdAtStart = true) { CastManagerImpl(get(), get(), get(), get(), get(), get(), get(), get()) }.onClose { it?.release() }
    // CastInitializerImpl is referenced, not constructed, so it is an object.
    single<CastInitializer> { CastInitializerImpl }
    single<CastChannelManager> { CastChannelManager(get()) }
}
