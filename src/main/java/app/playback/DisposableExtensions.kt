package app.playback

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Adds this disposable to the composite and returns it.
 */
fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable =
    DisposableUtils.addTo(this, compositeDisposable)
