/*
 * Wraps a PublishSubject so that every Subject method delegates to it, while onNext also stores
 * each value in a private field.
 */
package app.subject

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import io.reactivex.subjects.PublishSubject

/**
 * Subject that forwards everything to an inner subject and remembers the last emitted value.
 */
internal class LatestValueSubject<T : Any> : Subject<T>() {
    private var latestValue: T? = null
    /**
     * Because this is a PublishSubject, a new subscriber receives only values emitted after it
     * subscribes.
     */
    private val subject = PublishSubject.create<T>()

    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)

    override fun onComplete() = subject.onComplete()

    override fun hasObservers(): Boolean = subject.hasObservers()

    override fun hasThrowable(): Boolean = subject.hasThrowable()

    override fun hasComplete(): Boolean = subject.hasComplete()

    override fun getThrowable(): Throwable? = subject.throwable

    override fun onError(throwable: Throwable) = subject.onError(throwable)

    /**
     * The value is forwarded first and only then stored, so observers run before the value is
     * recorded.
     */
    override fun onNext(value: T) {
        subject.onNext(value)
        setLatestValue(value)
    }

    override fun onSubscribe(disposable: Disposable) = subject.onSubscribe(disposable)

    /**
     * Changes the stored value without emitting it. onError and onComplete leave the stored value
     * unchanged.
     */
    fun setLatestValue(value: T) {
        latestValue = value
    }
}
