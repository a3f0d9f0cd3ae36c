/*
 * Exposes four public event subjects, carrying ad selector defaults, ad selector state, a boolean
 * flag and message bundles. For each subject it keeps a private observable taken from that subject
 * once, during construction.
 */
package app.ads.overlay3

import ads.AdEvent
import app.ads.AdSelectorDefaults
import app.ads.AdSelectorState
import app.messages.MessageBundle
import app.player2.EventSubject
import app.player6.PlayerSession
import io.reactivex.Observable
import playback.PlaybackEventSink

class AdEventBridge(
    private val adEventPublisher: EventSubject<AdEvent>,
    private val player: PlayerSession,
) : PlaybackEventSink {

    val adStateSubject = EventSubject<AdSelectorDefaults>()

    /**
     * Captured at construction, so it stays bound to this subject instance for the object's
     * lifetime.
     */
    private val adStateStream: Observable<AdSelectorDefaults> = adStateSubject.getObservable()

    val adDataSubject = EventSubject<AdSelectorState>()

    private val adDataStream: Observable<AdSelectorState> = adDataSubject.getObservable()

    val adFlagSubject = EventSubject<Boolean>()

    private val adFlagStream: Observable<Boolean> = adFlagSubject.getObservable()

    val adInfoSubject = EventSubject<MessageBundle>()

    private val adInfoStream: Observable<MessageBundle> = adInfoSubject.getObservable()
}
