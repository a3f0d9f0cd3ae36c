/*
 * Adapts Transition.TransitionListener to optional lambdas, one per event, so callers pass only
 * the handlers they need.
 */
package transition

import androidx.transition.Transition

/**
 * Handlers left unset default to null and their events are ignored, so TransitionListener(onEnd =
 * { ... }) reacts only to the end event.
 */
class TransitionListener(
    private val onEnd: ((transition: Transition) -> Unit)? = null,
    private val onResume: ((transition: Transition) -> Unit)? = null,
    private val onCancel: ((transition: Transition) -> Unit)? = null,
    private val onPause: ((transition: Transition) -> Unit)? = null,
    private val onStart: ((transition: Transition) -> Unit)? = null
) : Transition.TransitionListener {

    override fun onTransitionEnd(transition: Transition) {
        onEnd?.invoke(transition)
    }

    override fun onTransitionCancel(transition: Transition) {
        onCancel?.invoke(transition)
    }

    override fun onTransitionStart(transition: Transition) {
        onStart?.invoke(transition)
    }

    override fun onTransitionPause(transition: Transition) {
        onPause?.invoke(transition)
    }

    override fun onTransitionResume(transition: Transition) {
        onResume?.invoke(transition)
    }
}
