package app.device2

import androidx.lifecycle.a0_2
import androidx.lifecycle.l0_2
import androidx.lifecycle.m0_2
import java.util.concurrent.atomic.AtomicBoolean
import ut0.a_2

class SingleLiveEvent<T> : l0_2<T>() {

    private val pending = AtomicBoolean(false)

    /**
     * Logs a warning when h() is true. Registration still goes ahead.
     */
    override fun j(owner: a0_2, observer: m0_2<in T>) {
        if (h()) {
            a_2.a.r("Multiple observers registered but only one will be notified of changes.")
        }

        // Deliver only values set since the last delivery
        super.j(owner) { t: T ->
            if (pending.compareAndSet(true, false)) {
                observer.d(t)
            }
        }
    }

    override fun q(value: T?) {
        // Set before passing the value on, so the wrapped observer sees it pending.
        pending.set(true)
        super.q(value)
    }

    fun clear() {
        // Goes through q, so it also marks pending.
        q(null)
    }

    fun observeEvent(owner: a0_2, observer: (T) -> Unit) {
        j(owner) { t -> observer(t) }
    }
}
