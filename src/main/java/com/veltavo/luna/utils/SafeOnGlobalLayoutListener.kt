/*
 * Runs a callback on every global layout of an attached view until a predicate allows stopping,
 * and then unregisters itself. It also unregisters when the given lifecycle reaches ON_DESTROY.
 * Nothing is observed until attach is called.
 */
package com.veltavo.luna.utils

import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class SafeOnGlobalLayoutListener(
    viewLifecycle: Lifecycle,
    onLayoutChanges: () -> Unit,
    canStopListening: () -> Boolean
) :
    ViewTreeObserver.OnGlobalLayoutListener, LifecycleObserver {

    private var attachedView: View? = null
    private var onLayoutChanged = onLayoutChanges
    private var canStopListening = canStopListening

    init {
        viewLifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() = detachListener()

    fun attach(view: View) {
        attachedView = view
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        // The callback runs before the stop check, so it also fires on the layout that ends
        // listening.
        onLayoutChanged()
        if (canStopListening.invoke().not()) return

        detachListener()
    }

    private fun detachListener() {
        attachedView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        attachedView = null

        // Replacing both lambdas releases the caller's closures. Any late onGlobalLayout call then
        // does nothing except detach again.
        onLayoutChanged = {}
        canStopListening = { true }
    }
}
