package app.di12

import app.ads.overlay.CastControlsPresenter
import app.ads.overlay.CastingOverlay
import app.ads.overlay.FastForwardRewindBinder
import app.ads.overlay.PlayerControlsView
import app.ads.overlay.ViewBinder
import ads.AdEvent
import app.player.recovery2.PlaylistRecoveryHandler
import player.AudioTrackSelector
import cast.CastManager
import app.media2.DrmProvider as DefaultDrmProvider
import app.media2.DrmSessionProvider as DrmProvider
import app.media2.LicenseRequestCallback
import app.events.StreamEvent
import app.media.PlayerItemDrm as DrmConfig
import app.overlay.OverlayEvent
import app.overlay.PlayerOverlayController2 as PlayerOverlayController
import app.playback.ScrubEventSource
import app.player.control.PlaybackAvailability
import app.player2.EventSubject
import app.player6.PlayerSession
import app.player.recovery.PlaybackErrorMapper
import app.player.recovery2.BackoffRecoveryHandler
import app.player.recovery2.ReloadRecoveryHandler
import app.nortazo.TrackSelectionPopup2 as AudioTrackPopup
import app.nortazo.TrackSelectionFactory
import app.nortazo.TrackSelectionManager
import app.nortazo.TrackSelectionPopup
import app.nortazo.TrackSwitchPopup
import app.player3.UpNextEvent
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.dsl.onClose
import player.model.PlayerEvent
import player.model.VideoEvent
import track.PreferredNortaZo
import track.NortaZo
import okhttp3.OkHttpClient

/* ────────────────────────────────────────────
 *  Qualifier 식별자
 *
 *  StringQualifier 값으로 동일 타입의 빈을 구분한다.
 * ──────────────────────────────────────────── */

/** 메인 스레드 Qualifier */
val mainThreadQualifier: StringQualifier = StringQualifier("main_thread")

/** 안드로이드 SDK 버전을 구분하기 위한 Qualifier */
val androidSdkVersionQualifier: StringQualifier = StringQualifier("android_sdk_version")

/** 메인 루퍼를 사용하는 핸들러 Qualifier */
val mainLooperHandlerQualifier: StringQualifier = StringQualifier("handler_with_main_looper")

/** 광고 완료 Qualifier */
val adCompleteQualifier: StringQualifier = StringQualifier("ad_complete")

/* ────────────────────────────────────────────
 *  Koin 모듈 선언
 * ──────────────────────────────────────────── */

/**
 * 플레이어 레이어 모듈.
 *
 * 같은 [EventSubject] 타입의 빈은 이벤트 타입 Qualifier 로 구분한다.
 */
val playerDefinition = module(createdAtStart = false) {
    // Scoped beans are created once per open player scope ("playerSession", playerScope, as the
    // player classes open it) and are dropped when it closes.
    // Factory beans are rebuilt on every get and are never closed with the scope.
    scope(playerScope) {
        scoped(named<StreamEvent>()) { EventSubject<StreamEvent>() }
        scoped { get<CastManager>().observeCastState() }
        scoped(named<app.cast2.CastState>()) { get<CastManager>().observeMediaItem() }
        scoped(named<VideoEvent>()) { EventSubject<VideoEvent>() }
        scoped(named<AdEvent>()) { EventSubject<AdEvent>() }
        scoped(named<UpNextEvent>()) { EventSubject<UpNextEvent>() }
        scoped(named<OverlayEvent.ResetEvent>()) { EventSubject<OverlayEvent.ResetEvent>() }
        scoped<TrackSelectionFactory> {
            TrackSelectionManager().apply {
                setAudioViewFactory(AudioTrackPopup.TrackSelectionPopupFactory)
                setCaptionViewFactory(TrackSwitchPopup.TrackSwitchPopupFactory)
                setCombinedViewFactory(TrackSelectionPopup.TrackSelectionViewFactory)
            }
        }
        scoped<NortaZo> { PreferredNortaZo() }
        // 스코프가 닫힐 때 자원을 해제한다.
        scoped { AudioTrackSelector(get(), get(), get(), get(), get()) } onClose { it?.release() }
        factory<CastingOverlay.Factory> { CastingOverlay.CastingOverlayFactory(get()) }
        factory { CastControlsPresenter(get(), get(), get()) }
        factory { ScrubEventSource() }
        factory<ViewBinder> { FastForwardRewindBinder(get()) }
        factory { PlayerControlsView(get(), get(), get()) }
        scoped<PlaybackAvailability> { get<PlayerSession>() }
        factory {
            // Several EventSubject beans share one type, so the reset-event argument is requested
            // by its qualifier, while the other arguments resolve by type.
            PlayerOverlayController(get(), get(mainLooperHandlerQualifier), get(), get(), get(), get(), get(), get(), get(named<OverlayEvent.ResetEvent>()), get())
        }
        // These handlers take the PlayerEvent-qualified bean, so an unqualified EventSubject
        // binding would not satisfy them.
        scoped { ReloadRecoveryHandler(get(), get(named<PlayerEvent>()), get()) }
        scoped { BackoffRecoveryHandler(get(), get(named<PlayerEvent>()), get()) }
        // HTTP failures re-prepare, then reload the current item of the session's own playlist.
        scoped { PlaylistRecoveryHandler(get<PlayerSession>().getPlaylist(), get(), get(named<PlayerEvent>()), get()) }
        // 스코프가 닫힐 때 상태를 초기화한다.
        scoped { PlaybackErrorMapper(remoteConfigManager = get(), errorRecoveryUseCaseRegistrar = get()) } onClose { it?.reset() }
    }
}

/**
 * DRM 라이선스 요청 관련 모듈.
 */
val networkDefinition = module(createdAtStart = false) {
    factory { OkHttpClient() }
    // The false flag lets a license URL carried by the DRM key request take precedence, so
    // licenseUrl is used only when the request has none.
    factory { (licenseUrl: String) -> HttpMediaDrmCallback(licenseUrl, false, DefaultHttpDataSource.Factory().setUserAgent("exo")) }
    // Koin passes parameters by position, so callers must supply the DrmConfig first and the
    // HttpMediaDrmCallback second.
    factory { (config: DrmConfig, httpDefaultCallback: HttpMediaDrmCallback) -> LicenseRequestCallback(config, httpDefaultCallback, get()) }
    factory<DrmProvider> { (config: DrmConfig) -> DefaultDrmProvider(config) }
}

/**
 * [CastManager] 인스턴스를 제공하는 모듈.
 */
val castDefinition = module(createdAtStart = false) {
    // Koin caches nothing here; every resolution calls getInstance again.
    factory { CastManager.getInstance() }
}
