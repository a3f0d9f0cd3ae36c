package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

/**
 * Attaches, restores and saves a [SavedStateRegistry] for its [SavedStateOwner].
 */
class Restarter private constructor(
    private val owner: SavedStateOwner
) {
    val savedStateRegistryController = SavedStateRegistry()

    /**
     * Set once attach() succeeds, so performRestore never attaches a second time.
     */
    private var restarted = false

    /**
     * This attaches the `savedStateRegistryController` to the lifecycle of the [owner].
     */
    fun attach() {
        val lifecycle = owner.lifecycle
        // Throws IllegalStateException once the owner has moved past INITIALIZED.
        check(
            lifecycle.currentState == Lifecycle.State.INITIALIZED
        ) { "Restarter must be created only during owner's initialization stage" }

        lifecycle.addObserver(Recreator(owner))
        savedStateRegistryController.performAttach(lifecycle)
        restarted = true
    }

    /**
     * Restores the registry from [savedState], attaching it to the [owner] lifecycle first if needed.
     */
    fun performRestore(savedState: Bundle?) {
        // The first restore attaches, so the owner must still be INITIALIZED here unless attach()
        // ran earlier.
        if (!restarted) {
            attach()
        }
        val lifecycle = owner.lifecycle
        // Throws once the owner is STARTED or RESUMED; restore belongs before start.
        check(!lifecycle.currentState.isAtLeast(
            Lifecycle.State.STARTED)
        ) { "performRestore cannot be called when owner is ${lifecycle.currentState}" }
        savedStateRegistryController.performRestore(savedState)
    }

    /**
     * Saves the state of the [savedStateRegistryController] to the OutBundle
     */
    fun performSave(outBundle: Bundle) {
        // Unlike restore, no lifecycle check or attach happens before saving.
        savedStateRegistryController.performSave((outBundle))
    }

    companion object {
        /**
         * Creates a [Restarter] for the [owner].
         */
        @JvmStatic
        fun create(owner: SavedStateOwner): Restarter {
            // Creating does not attach; call attach() or performRestore() while the owner is
            // INITIALIZED.
            return Restarter(owner)
        }
    }
}
