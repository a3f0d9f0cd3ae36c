/*
 * Replaces any error from a wrapped Flowable, Single or Completable with the mapper's result and
 * leaves successful values untouched. Each apply overload resumes with a new error source of the
 * same stream type. That source's Callable runs the mapper only when the source is subscribed. The
 * factory lets one mapper back transformers for any element type.
 */
package app.sonic.transform

import app.errors5.LunaErrorMapper
import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import java.util.concurrent.Callable

/**
 * This Transformer can de tied to any Single, Completable or Flowable and will convert any raw exceptions
 * into LunaErrors through the LunaErrorMapper.
 */
class LunaErrorMapTransformer<T : Any>(private val lunaErrorMapper: LunaErrorMapper) :
    FlowableTransformer<T, T>,
    SingleTransformer<T, T>,
    CompletableTransformer {

    /**
     * onErrorResumeNext switches to the returned error Flowable, so items emitted before the
     * failure still reach subscribers, followed by the mapped error.
     */
    override fun apply(upstream: Flowable<T>): Flowable<T> =
        upstream.onErrorResumeNext { throwable: Throwable -> resumeMaybeWithMappedError(throwable) }

    override fun apply(upstream: Completable): Completable =
        upstream.onErrorResumeNext { throwable: Throwable -> resumeCompletableWithMappedError(throwable) }

    override fun apply(upstream: Single<T>): Single<T> =
        upstream.onErrorResumeNext { throwable: Throwable -> resumeSingleWithMappedError(throwable) }

    // Rx operators

    private fun resumeSingleWithMappedError(throwable: Throwable) =
        Single.error<T>(Callable { mapSingleToLunaError(throwable) })

    /**
     * All three resume paths call the same mapper, so a throwable maps the same way whichever
     * stream type carried it.
     */
    private fun mapSingleToLunaError(throwable: Throwable) =
        lunaErrorMapper.toLunaError(throwable)

    private fun resumeMaybeWithMappedError(throwable: Throwable) =
        Flowable.error<T>(Callable { mapMaybeToLunaError(throwable) })

    private fun mapMaybeToLunaError(throwable: Throwable) =
        lunaErrorMapper.toLunaError(throwable)

    private fun resumeCompletableWithMappedError(throwable: Throwable) =
        Completable.error(Callable { mapCompletableToLunaError(throwable) })

    private fun mapCompletableToLunaError(throwable: Throwable) =
        lunaErrorMapper.toLunaError(throwable)

    /**
     * create() builds a new transformer on each call, and the only state that transformer holds is
     * the mapper.
     */
    class Factory(private val lunaErrorMapper: LunaErrorMapper) {
        fun <T : Any> create() = LunaErrorMapTransformer<T>(lunaErrorMapper)
    }
}
