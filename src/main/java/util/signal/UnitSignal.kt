/*
 * Signals via a BehaviorSubject: late observers still receive the last fire, and hasValue reports
 * whether fire ever ran.
 */
package util.signal

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class UnitSignal {
    private val subject = BehaviorSubject.create<Unit>()

    fun hasValue(): Boolean {
        return subject.value != null
    }

    fun observe(): Observable<Unit> {
        return subject
    }

    fun fire() {
        subject.onNext(Unit)
    }
}
