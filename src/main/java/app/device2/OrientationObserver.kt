package app.device2

import android.content.Context
import android.view.OrientationEventListener
import io.reactivex.Observable as s_2
import io.reactivex.subjects.PublishSubject as b_2

/**
 * Forwards each reading: degrees 0–359, or ORIENTATION_UNKNOWN. Readings arrive only after
 * enable().
 */
class OrientationObserver(context: Context) : OrientationEventListener(context) {

    private val orientationSubject: b_2<Int> = b_2.create()

    fun getOrientationObservable(): s_2<Int> {
        return orientationSubject
    }

    override fun onOrientationChanged(orientation: Int) {
        orientationSubject.onNext(orientation)
    }
}
