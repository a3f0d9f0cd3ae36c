package weltelio

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.util.fastAny
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun PointerInputScope.detectDragGesturesAfterLongPressWithObserver(
    observer: TextDragObserver
) {
    // Dragging starts only after a long press. onDrag receives the change since the previous
    // event, not the total distance.
    detectDragGesturesAfterLongPress(
        onDragStart = { dragStartOffset ->
            observer.onStart(dragStartOffset)
        },
        onDragEnd = {
            observer.onStop()
        },
        onDragCancel = {
            observer.onCancel()
        }
    ) { _, dragOffset ->
        observer.onDrag(dragOffset)
    }
}

private suspend fun PointerInputScope.detectDragGesturesWithObserver(
    observer: TextDragObserver
) {
    // Unlike the long-press variant, dragging starts as soon as movement passes touch slop.
    detectDragGestures(onDragStart = { dragStartOffset ->
        observer.onStart(dragStartOffset)
    }, onDragEnd = {
        observer.onStop()
    }, onDragCancel = {

        // Indicates that the drag gesture has been canceled.
        observer.onCancel()
    }) { _, dragAmount ->

        // This is the amount of distance that the user's drag gesture
        // has traveled, in pixels.
        observer.onDrag(dragAmount)
    }
}

/**
 * Reports the first down of each gesture and then the moment that same pointer is lifted.
 */
private suspend fun PointerInputScope.detectPreDragGesturesWithObserver(
    observer: TextDragObserver
) {
    awaitEachGesture {
        val down = awaitFirstDown()
        observer.onDown(down.position)
        // Keep reading events while the pointer that went down is still pressed
        do {
            // The loop ends when the first pointer is released or drops out of the event, so onUp
            // also runs for interrupted gestures.
            val event = awaitPointerEvent()
        } while (event.changes.fastAny { it.id == down.id && it.pressed })

        // User has lifted the pointer
        observer.onUp()
    }
}

/**
 * Runs the down/up tracking and the drag detection in parallel.
 */
internal suspend fun PointerInputScope.downAndDragGestures(
    observer: TextDragObserver
) {
    // Both detectors read the same input stream, so onDown and onUp interleave with the drag
    // callbacks. coroutineScope returns only when both loops end, and cancelling the caller stops
    // both.
    coroutineScope {
        launch {
            detectPreDragGesturesWithObserver(observer)
        }
        launch {
            detectDragGesturesWithObserver(observer)
        }
    }
}
