package app.savedstate

import android.view.View

/**
 * Finds the [SavedStateOwner] tagged on this view or on its nearest ancestor.
 */
fun View.findSavedStateOwner(): SavedStateOwner? =
    sequence {
        var view: View? = this@findSavedStateOwner
        while (view != null) {
            yield(view)
            // The walk ends at a parent that isn't a View, such as the view root.
            view = view.parent as? View
        }
    }.map {
        // Tags of another type count as absent, so the search continues upward.
        it.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateOwner
    }.firstOrNull { it != null }

/**
 * Tags this view with the given [SavedStateOwner].
 */
fun View.setSavedStateOwner(savedStateOwner: SavedStateOwner?) {
    // Passing null clears the tag on this view only.
    this.setTag(R.id.view_tree_saved_state_registry_owner, savedStateOwner)
}
