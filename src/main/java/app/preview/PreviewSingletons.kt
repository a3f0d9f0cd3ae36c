package app.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the cached composable lambda used by the preview's "Next" button.
 */
object PreviewSingletons {

    /**
     * Built once and reused by every composition. The key matches the one NextButtonPreview passes
     * to traceEventStart.
     */
    @Suppress("UNCHECKED_CAST")
    val preview: Function2<Composer, Int, Unit> = composableLambdaInstance(
        38142554, false, NextButtonPreview
    ) as Function2<Composer, Int, Unit>
}
