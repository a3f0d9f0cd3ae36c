/*
 * Draws the "Next" text inside a composition. Each call either emits the text, wrapped in trace
 * events while tracing is active, or skips its whole group when nothing changed.
 */
package app.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import e1.t2_2

/**
 * Renders the "Next" text; skips recomposition when nothing changed.
 */
internal object NextButtonPreview : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The body runs unless the masked change flags equal 2 while the composer allows skipping.
        if ((p2 and 0xb) != 2 || !p1.skipping) {
            if (isTraceInProgress()) {
                // This start is paired with the end call after the text, so both use the same
                // tracing check.
                traceEventStart(38142554, p2, -1, "androidx.compose.ui.tooling.ComposableSingletons\$PreviewActivityKt.lambda-1.<anonymous> (PreviewActivity.kt:124)")
            }

            // Only the literal text and the composer are real arguments; the rest are nulls, zeros
            // and flags.
            t2_2.c(
                "Next",
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                p1,
                6,
                0,
                65534
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping keeps the previously emitted content in place instead of redrawing it.
            p1.skipToGroupEnd()
        }
    }
}
