/*
 * Lifecycle observer whose only callback, f, starts an "Attach ViewModel scope" message with the
 * result of b_2.a(null).
 */
package discovery.koin.androidx.scope

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import nn0.b_2

class ViewModelScopeAttachObserver : DefaultLifecycleObserver {
    override fun f(owner: LifecycleOwner) {
        StringBuilder().append("Attach ViewModel scope: ").append(b_2.a(null)).append(" to ")
        // Always fails after building the message.
        throw NullPointerException()
    }
}
