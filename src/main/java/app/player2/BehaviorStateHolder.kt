/*
 * Wraps an RxJava BehaviorSubject, so the latest published value is replayed to each new
 * subscriber and can also be read synchronously.
 */
package app.player2

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class BehaviorStateHolder<T : Any> constructor(initial: T? = null) {

    /**
     * Without an initial value, new subscribers get nothing until the first publish, and getValue
     * returns null.
     */
    private val subject: BehaviorSubject<T> =
        initial?.let { BehaviorSubject.createDefault(it) } ?: BehaviorSubject.create()

    fun getObservable(): Observable<T> {
        return subject
    }

    fun publish(event: T) {
        subject.onNext(event)
    }

    fun getValue(): T? {
        return subject.value
    }
}
