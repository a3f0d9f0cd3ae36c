/*
 * View helpers: one loads an image URL into an ImageView without fade-in, one reports EditText
 * text only after typing pauses.
 */
package app.ui.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import app.image4.ImageCallbacks
import app.image4.ImageSource
import image.loading.ImageLoaderFactory
import java.util.Timer

fun ImageView.loadImage(imageUrl: String) {
    val imageLoader = ImageLoaderFactory.create()
    imageLoader.load(
        context = context,
        imageModel = ImageSource.UrlImage(imageUrl),
        fadeIn = false,
        target = ImageCallbacks.ImageViewTarget(this)
    )
}

fun EditText.addDebouncedTextWatcher(onTextChanged: (String) -> Unit): TextWatcher {
    // Replaced on every change: typing a, ab, abc within 500 ms delivers only abc, 500 ms after
    // the last key.
    var timer = Timer()
    val debouncePeriod: Long = 500

    val textWatcher =  object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            timer.cancel()
            val nextTimer = Timer()
            timer = nextTimer
            // The callback runs on the Timer's own thread, not the UI thread, then cancels that
            // timer so its thread ends.
            nextTimer.schedule(DebounceTask({ text -> onTextChanged(text); nextTimer.cancel() }, s), debouncePeriod)
        }
    }
    addTextChangedListener(textWatcher)
    // Returned so the caller can remove the watcher later.
    return textWatcher
}
