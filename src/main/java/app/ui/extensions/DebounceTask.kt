/*
 * Timer task that passes the captured text to the callback as a String.
 */
package app.ui.extensions

import java.util.TimerTask

class DebounceTask(private val onTextChanged: (String) -> Unit, private val sequence: CharSequence?) : TimerTask() {
    override fun run() {
        onTextChanged(sequence.toString())
    }
}
