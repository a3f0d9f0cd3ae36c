/*
 * Runs a block later on the main thread by posting it to the main looper.
 */
package app.playback

import android.os.Handler
import android.os.Looper

object MainThreadPoster {

    fun postToMainThread(call: () -> Unit) {
        val mainLooper = Handler(Looper.getMainLooper())
        mainLooper.post { call() }
    }
}
