/*
 * Turns streams of JSON:API documents into streams of their primary data. Each document first
 * passes through the shared error transformer, which reports errors and subscribes on io. Each
 * successful document is then handed to the extractor's publishMeta, and only after that is its
 * data unwrapped with get(). The Single and Flowable paths are the same apart from doOnSuccess
 * versus doOnNext.
 */
package api

import com.github.jasminb.jsonapi.JSONAPIDocument
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

class MetaErrorTransformer<T : Any>(
    private val errorHandlerTransformer: ErrorHandlingTransformer<JSONAPIDocument<T>>,
    private val metaParser: VellaLioExtractor
) : SingleTransformer<JSONAPIDocument<T>, T>, FlowableTransformer<JSONAPIDocument<T>, T> {

    /**
     * publishMeta runs before the map, so metadata is still published for a document whose data
     * later turns out to be null.
     */
    override fun apply(upstream: Single<JSONAPIDocument<T>>): SingleSource<T> {
        return upstream
            .compose(errorHandlerTransformer)
            .doOnSuccess { single ->
                storeMeta(single)
            }
            .map { unwrapSingleData(it) }
            .subscribeOn(Schedulers.io())
    }

    private fun storeMeta(single: JSONAPIDocument<T>) {
        metaParser.publishMeta(single)
    }

    /**
     * The !! fails the stream with a NullPointerException when the document has no data. That
     * error arises downstream of the error transformer's doOnError, so the reporter never sees it.
     */
    private fun unwrapSingleData(single: JSONAPIDocument<T>): T {
        return single.get()!!
    }

    override fun apply(upstream: Flowable<JSONAPIDocument<T>>): Publisher<T> {
        return upstream
            .compose(errorHandlerTransformer)
            .doOnNext { document ->
                storeFlowableMeta(document)
            }
            .map { unwrapFlowableData(it) }
            .subscribeOn(Schedulers.io())
    }

    private fun storeFlowableMeta(document: JSONAPIDocument<T>) {
        metaParser.publishMeta(document)
    }

    private fun unwrapFlowableData(document: JSONAPIDocument<T>): T {
        return document.get()!!
    }
}
