/*
 * Reports volume changes from two sources, the player's onVolumeChanged callback and a system
 * volume observer, as one stream with consecutive repeats dropped; startObserving and release
 * register and unregister the system observer.
 */
package app.player6

import app.playback.VolumeObserver
import com.google.android.exoplayer2.Player
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class VolumeChangeListener(
    private val systemVolumeChangeObserver: VolumeObserver
) : Player.Listener {

    private val subject = PublishSubject.create<Float>()

    fun startObserving() {
        systemVolumeChangeObserver.register()
    }

    fun volumeChanges(): Observable<Float> = Observable.merge(
        subject, systemVolumeChangeObserver.getVolumes()
    ).distinctUntilChanged()

    override fun onVolumeChanged(volume: Float) {
        subject.onNext(volume)
    }

    fun release() {
        systemVolumeChangeObserver.unregister()
    }
}
