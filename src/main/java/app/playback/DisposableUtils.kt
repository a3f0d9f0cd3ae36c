package app.playback

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Helpers for keeping subscriptions together so that they are cleared at once.
 */
object DisposableUtils {

    /**
     * Adds the disposable to the composite and returns it.
     */
    fun addTo(disposable: Disposable, compositeDisposable: CompositeDisposable): Disposable {
        compositeDisposable.add(disposable)
        return disposable
    }
}
