/*
 * Drives the ad overlay countdown view from ad overlay states and playback visibility. When ad
 * start data carries an end time, onAdStateChanged starts a once-a-second RxJava interval. Each
 * tick, while playback is visible, shows the distance between that end time and the player's
 * position. Playback visibility sets the isPlaying gate. A GONE state, a hidden overlay state, or
 * onPause while the app state is enabled cancels the interval. The event subject, lifecycle
 * tracker and app state are looked up lazily from Koin on first use.
 */
package app.ads.overlay3

import android.view.View
import androidx.lifecycle.LifecycleObserver
import app.di12.KoinHolder
import app.di12.KoinProvider
import app.di12.PlayerScope
import app.overlay.OverlayEvent
import app.platform.isNotEmpty
import app.playback.addTo
import app.player2.EventSubject
import app.state3.AppState
import app.state3.LifecycleTracker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.Koin
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.TypeQualifier
import org.koin.mp.KoinPlatformTools
import player.model.PlayerModel
import time.format.TimeFormatter
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class AdCountdownPresenter(
    val view: AdCountdownContract.View2,
    override val koinInstance: Koin = KoinHolder.getKoinInstance()
) : AdCountdownContract, KoinProvider {

    /**
     * Must be set through setPlayer before any tick runs while playing, or reading it throws.
     */
    private lateinit var player: PlayerModel
    /**
     * Gates tick updates and is true only after a VISIBLE playback state; ticks keep firing while
     * it is false but change nothing.
     */
    private var isPlaying = false
    /**
     * Holds only the countdown subscription, so clearing it stops the countdown and nothing else.
     */
    private val disposables = CompositeDisposable()

    // The player session scope is resolved right away; only the lookup is deferred.
    private val EMPTY_EVENT: EventSubject<OverlayEvent.EmptyEvent> by getKoin()
        .getOrCreateScope("playerSession", PlayerScope.scope)
        .let { scope ->
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.get<EventSubject<OverlayEvent.EmptyEvent>>(TypeQualifier(OverlayEvent.EmptyEvent::class))
            }
        }

    /**
     * Resolved from this object's own scope when it is a KoinScopeComponent, otherwise from Koin's
     * root scope.
     */
    private val adState: AppState by lazy(KoinPlatformTools.defaultLazyMode()) {
        val koinComponent = this
        val rootScope = if (koinComponent is KoinScopeComponent) {
            koinComponent.scope
        } else {
            koinComponent.getKoin().scopeRegistry.rootScope
        }
        rootScope.get<AppState>()
    }

    private val adLifecycle: LifecycleTracker by getKoin()
        .getOrCreateScope("playerSession", PlayerScope.scope)
        .let { scope ->
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.get<LifecycleTracker>()
            }
        }

    override fun startObserving() {
        // Throws ClassCastException unless the view also implements LifecycleObserver.
        adLifecycle.addObserver(view as LifecycleObserver)
    }

    override fun onPause() {
        if (adState.isEnabled()) {
            stopCountdown()
        }
    }

    override fun stopCountdown() {
        // Uses clear rather than dispose, which keeps the container usable so a later
        // startCountdown can add a new subscription.
        disposables.clear()
    }

    override fun dismissAd() {
        EMPTY_EVENT.publish(OverlayEvent.EmptyEvent)
    }

    // state is a View visibility value
    override fun onPlaybackStateChanged(state: Int) {
        view.setPlaybackState(state)
        // VISIBLE and INVISIBLE only flip the gate and leave a running interval in place; any
        // other value only reaches the view.
        when (state) {
            View.VISIBLE -> {
                isPlaying = true
            }

            View.INVISIBLE -> {
                isPlaying = false
            }

            // GONE also cancels the interval, so a later VISIBLE does not resume the countdown
            // until a new ad start state arrives.
            View.GONE -> {
                isPlaying = false
                stopCountdown()
            }
        }
    }

    override fun setPlayer(player: PlayerModel) {
        this.player = player
    }

    override fun onAdStateChanged(state: AdOverlayState) {
        when (state) {
            is AdOverlayState.AdStartOverlayData -> {
                // With no end time, neither the countdown nor the learn-more visibility is
                // touched.
                state.adEndTimeMs?.let {
                    startCountdown(it)
                    updateLearnMoreText(state.clickThroughUrl)
                }
            }

            is AdOverlayState.HiddenAdOverlayState -> {
                view.hideAdOverlay()
                stopCountdown()
            }
        }
    }

    private fun updateLearnMoreText(text: String?) {
        view.setLearnMoreTextVisibility(text.isNotEmpty())
    }

    private fun startCountdown(positionMs: Long) {
        // Emits every second, starting one second after the call. For example, an end of 30000 ms
        // at position 12500 ms shows 17500 ms.
        stopCountdown()
        // The stopCountdown call above keeps at most one interval running. observeOn moves ticks
        // from RxJava's default computation scheduler to the main thread before the view is
        // touched.
        Observable.interval(COUNTDOWN_PERIOD, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The end time is fixed when the countdown starts, so the shown value shrinks as
                // the position advances; abs keeps it non-negative once the position passes the
                // end.
                if (isPlaying) {
                    val position = player.getPosition()
                    view.setCountDownText(
                        TimeFormatter.formatDuration(abs(positionMs - position))
                    )
                }
            }.addTo(disposables)
    }

    companion object {
        /**
         * Tick period in seconds, because the interval is created with TimeUnit.SECONDS.
         */
        private const val COUNTDOWN_PERIOD = 1L
    }
}
