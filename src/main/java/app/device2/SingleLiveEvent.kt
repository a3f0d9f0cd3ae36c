package app.device2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    /**
     * Logs a warning when there are active observers. Registration still goes ahead.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Timber.w("Multiple observers registered but only one will be notified of changes.")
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

    fun observeEvent(owner: LifecycleOwner, observer: (T) -> Unit) {
        observe(owner) { t -> observer(t) }
    }
}
