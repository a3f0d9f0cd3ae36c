package app.savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * A lifecycle owner that also owns a [SavedStateRegistry].
 */
interface SavedStateOwner : LifecycleOwner {
    /**
     * Restarter keeps its own registry and uses only this owner's lifecycle.
     */
    val savedStateRegistry: SavedStateRegistry
}
