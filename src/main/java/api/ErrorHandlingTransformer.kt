/*
 * Reports errors on RxJava Single, Flowable and Completable streams to a SonicErrorReporter and
 * otherwise leaves values unchanged. Each apply overload adds a doOnError hook that goes to a
 * private report method and then on to the reporter. Each overload also moves subscription onto
 * the io scheduler. Because the class implements all three transformer interfaces, one instance
 * can be passed to compose on any of these stream types.
 */
package api

import app.sonic.log.SonicErrorReporter
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

class ErrorHandlingTransformer<T : Any>(
    private val errorHandler: SonicErrorReporter
) : SingleTransformer<T, T>, FlowableTransformer<T, T>, CompletableTransformer {

    /**
     * doOnError only observes the error, so the same error still reaches the subscriber. Callers
     * must still handle it. Of the two subscribeOn calls, the one nearest the source decides the
     * thread, and both choose io.
     */
    override fun apply(upstream: Single<T>): SingleSource<T> {
        return upstream
            .subscribeOn(Schedulers.io())
            .doOnError { e ->
                reportSingleError(e)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * If reportError throws, RxJava sends a CompositeException holding both throwables downstream
     * instead of the original error.
     */
    private fun reportSingleError(e: Throwable) {
        errorHandler.reportError(e)
    }

    override fun apply(upstream: Flowable<T>): Publisher<T> {
           return upstream
            .subscribeOn(Schedulers.io())
            .doOnError { e ->
                reportFlowableError(e)
            }
            .subscribeOn(Schedulers.io())
    }

    private fun reportFlowableError(e: Throwable) {
        errorHandler.reportError(e)
    }

    /**
     * Here subscribeOn follows doOnError, so the reporter runs on whatever thread emits the error.
     */
    override fun apply(upstream: Completable): CompletableSource {
        return upstream
            .doOnError { e ->
                reportCompletableError(e)
            }
            .subscribeOn(Schedulers.io())
    }

    private fun reportCompletableError(e: Throwable) {
        errorHandler.reportError(e)
    }
}
