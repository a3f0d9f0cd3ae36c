package com.cytario.teide.infrastructure.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Default implementation of ObserverImpl.
 * @property collector Flow collector function that is invoked on every flow item.
 */
class ObserverImpl<T>(lifecycleOwner: LifecycleOwner, private val flow: Flow<T>, private val collector: suspend (item: T) -> Unit) : DefaultLifecycleObserver {

    init {
        // Collection starts as soon as this is constructed and does not rely on the callbacks
        // below.
        lifecycleOwner.lifecycleScope.launch {
            // Suspend the coroutine until the lifecycle is DESTROYED.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Trigger the flow and start listening for values.
                // This happens when lifecycle enters the STARTED state (and cancels
                // as soon as we enter the STOPPED state).
                flow.collect {
                    // Each return to STARTED collects the flow again. A cold flow then re-emits
                    // from its start.
                    collector(it)
                }
            }
        }
    }

    /**
     * These overrides only call the default empty callbacks and add no behaviour.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
