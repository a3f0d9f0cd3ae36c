package app.device2

import androidx.recyclerview.widget.RecyclerView

/**
 * Runs the callback on a later pass once E0() and F0() are both false; otherwise it waits again
 * through the item animator.
 */
fun RecyclerView.doWhenAnimationsFinish(callback: () -> Unit) {
    object : Runnable {
        override fun run() {
            if (!E0() && !F0()) {
                callback()
            } else {
                itemAnimator?.isRunning { this@doWhenAnimationsFinish.post(this) }
            }
        }
    }.also {
        post(it)
    }
}
