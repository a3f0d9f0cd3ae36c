package app.device2

import androidx.recyclerview.widget.RecyclerView

/**
 * Runs the callback on a later pass once it is neither animating nor computing a layout; otherwise it waits again
 * through the item animator.
 */
fun RecyclerView.doWhenAnimationsFinish(callback: () -> Unit) {
    object : Runnable {
        override fun run() {
            if (!isAnimating && !isComputingLayout) {
                callback()
            } else {
                itemAnimator?.isRunning { this@doWhenAnimationsFinish.post(this) }
            }
        }
    }.also {
        post(it)
    }
}
