package app.player2

import io.reactivex.Observable
import io.reactivex.subjects.b_2

class EventSubject<T> {

    private val subject: b_2<T> = b_2.v0()

    fun getObservable(): Observable<T> {
        return subject
    }

    /**
     * Forwards each event to the subject's subscribers.
     */
    fun publish(event: T) {
        subject.onNext(event)
    }
}
