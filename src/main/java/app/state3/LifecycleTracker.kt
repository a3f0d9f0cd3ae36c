/*
 * Holds lifecycle observers across owners: attach adds every stored observer to the new owner's
 * lifecycle, and clear removes them from the current owner before forgetting both owner and list.
 */
package app.state3

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.LinkedList

object LifecycleTracker {

    private var owner: LifecycleOwner? = null
    private val observers: MutableList<LifecycleObserver> = LinkedList()

    fun addObserver(lifecycleObserver: LifecycleObserver) {
        owner?.let {
            owner?.lifecycle?.addObserver(lifecycleObserver)
        }
        // Kept even when no owner is set, so a later attach still registers it.
        this.observers.add(lifecycleObserver)
    }

    fun clear() {
        for (observer in observers) owner?.lifecycle?.removeObserver(observer)
        owner = null
        observers.clear()
    }

    fun attach(lifecycleOwner: LifecycleOwner) {
        owner = lifecycleOwner
        for (observer in observers) lifecycleOwner.lifecycle.addObserver(observer)
    }
}
