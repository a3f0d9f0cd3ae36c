/*
 * Turns time bar scrub callbacks into a stream of start, move and stop actions, each carrying the
 * bar and a position in milliseconds. A publish subject keeps no history, so subscribers see only
 * actions sent after they subscribe.
 */
package app.playback

import com.google.android.exoplayer2.ui.TimeBar
import io.reactivex.Observable

internal class ScrubEventSource : TimeBar.OnScrubListener {
    val scrubActions: Observable<ScrubAction>
        get() = scrubSubject

    override fun onScrubStart(
        timeBar: TimeBar,
        positionMs: Long
    ) {
        scrubSubject.onNext(ScrubAction.Start(timeBar, positionMs))
    }

    override fun onScrubMove(
        timeBar: TimeBar,
        positionMs: Long
    ) {
        scrubSubject.onNext(ScrubAction.Move(timeBar, positionMs))
    }

    override fun onScrubStop(
        timeBar: TimeBar,
        positionMs: Long,
        canceled: Boolean
    ) {
        // The canceled flag is dropped, so a canceled scrub arrives as an ordinary Stop.
        scrubSubject.onNext(ScrubAction.Stop(timeBar, positionMs))
    }

    private val scrubSubject: io.reactivex.subjects.PublishSubject<ScrubAction> = io.reactivex.subjects.PublishSubject.create<ScrubAction>()

    /**
     * Each subclass redeclares both values, so data class equality and copy include them.
     */
    sealed class ScrubAction(
        private val timeBar: TimeBar,
        open val positionMs: Long
    ) {
        data class Start(
            val timeBar: TimeBar,
            override val positionMs: Long
        ) : ScrubAction(timeBar, positionMs)

        data class Move(
            val timeBar: TimeBar,
            override val positionMs: Long
        ) : ScrubAction(timeBar, positionMs)

        data class Stop(
            val timeBar: TimeBar,
            override val positionMs: Long
        ) : ScrubAction(timeBar, positionMs)
    }
}
