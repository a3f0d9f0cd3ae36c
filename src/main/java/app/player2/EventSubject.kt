package app.player2

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject as b_2

class EventSubject<T : Any> {

    private val subject: b_2<T> = b_2.create()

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
