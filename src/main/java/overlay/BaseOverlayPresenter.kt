/*
 * Base class for overlay presenters. Subclasses supply a view through createView, which
 * bindLifecycle calls to attach that view to the lifecycle tracker. Subscriptions collected in
 * disposables are cleared by dispose, or by refresh while the app state reports enabled.
 */
package overlay

import androidx.lifecycle.LifecycleOwner
import app.state3.AppState
import app.state3.LifecycleTracker
import io.reactivex.disposables.CompositeDisposable

abstract class BaseOverlayPresenter(
    private val view: OverlayView.VisibilityView,
    private val lifecycleManager: AppState,
    private val lifecycleProvider: LifecycleTracker
) : OverlayView {
    val disposables = CompositeDisposable()

    override fun bindLifecycle() {
        // The cast throws if createView returns a view that is not a LifecycleOwner.
        lifecycleProvider.attach(createView() as LifecycleOwner)
    }

    /**
     * While the app state is disabled, refresh leaves the subscriptions in place.
     */
    override fun refresh() {
        if (lifecycleManager.isEnabled()) {
            dispose()
        }
    }

    override fun dispose() {
        disposables.clear()
    }

    abstract fun createView(): OverlayView.VisibilityView
}
