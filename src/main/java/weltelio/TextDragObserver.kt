package weltelio

import androidx.compose.ui.geometry.Offset

/** Receives the down/up and drag events that the gesture detectors in this package report. */
internal interface TextDragObserver {
    fun onDown(point: Offset)

    fun onUp()

    fun onStart(startPoint: Offset)

    fun onDrag(delta: Offset)

    fun onStop()

    fun onCancel()
}
