/*
 * Plugs into Retrofit as a call adapter factory that reuses RxJava2's adapters for Rx return types
 * and sends the errors those streams emit through ApiError.mapper before subscribers see them. get
 * obtains the RxJava2 adapter and wraps it in ErrorMappingCallAdapter, whose adapt attaches
 * onErrorResumeNext to the built stream. Call and unsupported return types yield null so Retrofit
 * keeps searching its other factories.
 */
package app.network.rxerrors

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import java.lang.reflect.Type
import org.reactivestreams.Publisher
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * The private constructor leaves create as the only way to obtain an instance.
 */
class RxErrorCallAdapterFactory private constructor() : CallAdapter.Factory() {
    private val rxFactory = RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) == Call::class.java) {    // plain Call return types are left to other adapters
            return null
        }
        // A null from the RxJava2 factory means it does not handle this return type, so this
        // factory declines as well.
        val rxAdapter = rxFactory[returnType, annotations, retrofit] ?: return null
        return ErrorMappingCallAdapter(retrofit, rxAdapter
            as CallAdapter<out Any, Any>)
    }

    private class ErrorMappingCallAdapter<R>(private val retrofit: Retrofit, private val wrapped: CallAdapter<R, Any>
    ) : CallAdapter<R, Any> {

        override fun adapt(call: Call<R>): Any {
            // The delegate builds the stream first, and error mapping is then layered on top of
            // whatever it returned.
            var wrappedCall = wrapped.adapt(call)
            // Single, Observable, Maybe, Flowable and Completable resume with the mapped error. Any
            // other adapted type is returned unchanged.
            wrappedCall = when (wrappedCall) {
                is Single<*> ->
                    wrappedCall.onErrorResumeNext { singleError(it) }
                is Observable<*> ->
                    wrappedCall.onErrorResumeNext(io.reactivex.functions.Function<Throwable, ObservableSource<Nothing>> { observableError(it) })
                is Maybe<*> ->
                    wrappedCall.onErrorResumeNext(io.reactivex.functions.Function<Throwable, MaybeSource<Nothing>> { maybeError(it) })
                is Completable ->
                    wrappedCall.onErrorResumeNext { t -> completableError(t) }
                is Flowable<*> ->
                    wrappedCall.onErrorResumeNext(io.reactivex.functions.Function<Throwable, Publisher<Nothing>> { flowableError(it) })
                else -> wrappedCall
            }
            return wrappedCall
        }

        /**
         * Delegating responseType keeps Retrofit's converter choice identical to that of the
         * unwrapped RxJava2 adapter.
         */
        override fun responseType(): Type = wrapped.responseType()

        companion object {
            // Each helper emits a fresh error of the matching Rx type that carries
            // ApiError.mapper's result for the original throwable.
            private fun <T> singleError(throwable: Throwable): SingleSource<T> =
                Single.error(ApiError.mapper.map(throwable))

            private fun <T> observableError(throwable: Throwable): ObservableSource<T> =
                Observable.error(ApiError.mapper.map(throwable))

            private fun <T> maybeError(throwable: Throwable): MaybeSource<T> =
                Maybe.error(ApiError.mapper.map(throwable))

            private fun <T> flowableError(throwable: Throwable): Publisher<T> =
                Flowable.error(ApiError.mapper.map(throwable))

            // Completable carries no value, so this helper needs no type parameter.
            private fun completableError(throwable: Throwable): CompletableSource =
                Completable.error(ApiError.mapper.map(throwable))
        }
    }

    companion object {
        /**
         * Pass the result to Retrofit.Builder.addCallAdapterFactory; the return type exposes only
         * the base factory type.
         */
        fun create(): CallAdapter.Factory = RxErrorCallAdapterFactory()
    }
}
