/*
 * Bundles what a loader needs from its host: a transformer factory, a result callback and the
 * disposable holder.
 */
package app.pageloader

import io.reactivex.SingleTransformer
import io.reactivex.disposables.CompositeDisposable

data class PageLoaderParams<UP>(
    val requestTransformer: () -> SingleTransformer<UP, UP>,
    val onPageRefreshedCallback: (UP) -> Unit,
    val compositeDisposable: CompositeDisposable
)
