/*
 * Wraps an RxJava PublishSubject: subscribers receive only events published after they subscribe,
 * with no replay.
 */
package app.player2

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class EventSubject<T : Any> {

    private val subject: PublishSubject<T> = PublishSubject.create()

    fun getObservable(): Observable<T> {
        return subject
    }

    fun publish(event: T) {
        subject.onNext(event)
    }
}
