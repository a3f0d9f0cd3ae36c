/*
 * Lifecycle observer: its f callback passes null to a_2.a, and its r0 callback builds a "Closing
 * scope" message with a_2.b(null).
 */
package discovery.koin.androidx.scope

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import nn0.a_2

class ScopeCloseObserver : DefaultLifecycleObserver {
    override fun f(owner: LifecycleOwner) {
        a_2.a(null)
    }

    override fun r0(owner: LifecycleOwner) {
        StringBuilder().append("Closing scope: ").append(a_2.b(null)).append(" for ")
        // Always fails after building the message.
        throw NullPointerException()
    }
}
