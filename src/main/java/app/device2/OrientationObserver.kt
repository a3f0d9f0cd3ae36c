/*
 * Forwards each orientation reading, in degrees, to subscribers through a PublishSubject. Readings
 * arrive only after the listener is enabled, and late subscribers miss earlier readings.
 */
package app.device2

import android.content.Context
import android.view.OrientationEventListener
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class OrientationObserver(context: Context) : OrientationEventListener(context) {

    private val orientationSubject: PublishSubject<Int> = PublishSubject.create()

    fun getOrientationObservable(): Observable<Int> {
        return orientationSubject
    }

    override fun onOrientationChanged(orientation: Int) {
        orientationSubject.onNext(orientation)
    }
}
