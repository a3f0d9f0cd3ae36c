package app.device2

import androidx.lifecycle.LifecycleOwner as a0_2
import androidx.lifecycle.MutableLiveData as l0_2
import androidx.lifecycle.Observer as m0_2
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber as a_2

class SingleLiveEvent<T> : l0_2<T>() {

    private val pending = AtomicBoolean(false)

    /**
     * Logs a warning when there are active observers. Registration still goes ahead.
     */
    override fun observe(owner: a0_2, observer: m0_2<in T>) {
        if (hasActiveObservers()) {
            a_2.w("Multiple observers registered but only one will be notified of changes.")
        }

        // Deliver only values set since the last delivery
        super.observe(owner) { t: T ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    override fun setValue(value: T?) {
        // Set before passing the value on, so the wrapped observer sees it pending.
        pending.set(true)
        super.setValue(value)
    }

    fun clear() {
        // Goes through setValue, so it also marks pending.
        setValue(null)
    }

    fun observeEvent(owner: a0_2, observer: (T) -> Unit) {
        observe(owner) { t -> observer(t) }
    }
}
