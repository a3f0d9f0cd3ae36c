package app.sonic.transform

import api.SonicApiClient2
import app.clientconfig.SonicRetryPredicate
import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer

/**
 * This Transformer can de tied to any Single, Completable or Flowable and will ensure the two
 * conditions are met:
 *
 * Sonic Call wrapped around: apply automatic retry mechanism through the sonic retry handler
 * Token transformer: that will automatically take whatever token the app has to sonic and applies a new one in case there is none
 *
 */
class SonicApiCallTransformer<T : Any>(
    private val tokenTransformerFactory: SonicTokenTransformer.Factory,
    private val sonicRetryHandler: SonicRetryPredicate,

    private val sonicClient: SonicApiClient2
) : FlowableTransformer<T, T>,
        SingleTransformer<T, T>,
        CompletableTransformer {

    /**
     * The token step comes before retry, so each retry resubscribes the whole chain. The token is
     * read again, and fetched if missing, before the call repeats, while sonicRetryHandler accepts
     * the error.
     */
    override fun apply(upstream: Flowable<T>): Flowable<T> =
        upstream.compose(createTokenTransformer()).retry(sonicRetryHandler)

    override fun apply(upstream: Completable): Completable =
        upstream.compose(createTokenTransformer()).retry(sonicRetryHandler)

    override fun apply(upstream: Single<T>): Single<T> =
        upstream.compose(createTokenTransformer()).retry(sonicRetryHandler)

    /**
     * A new token transformer, bound to this transformer's client, is built on every apply.
     */
    private fun createTokenTransformer() = tokenTransformerFactory.create<T>(
        sonicClient
    )

    class Factory(
        private val tokenTransformerFactory: SonicTokenTransformer.Factory,
        private val sonicRetryHandler: SonicRetryPredicate
    ) {
        fun <T : Any> create(sonicClient: SonicApiClient2): SonicApiCallTransformer<T> {
            return SonicApiCallTransformer(
                tokenTransformerFactory,
                sonicRetryHandler,
                sonicClient
            )
        }
    }
}
