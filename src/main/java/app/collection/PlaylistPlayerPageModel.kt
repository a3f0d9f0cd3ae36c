/*
 * Carries what a playlist player page needs: the chosen video id, its collection id, the
 * collection's items and the pagination state.
 */
package app.collection

data class PlaylistPlayerPageModel(
    val selectedVideoId: String,
    val collectionId: String,
    val componentItems: List<CollectionItem>,
    val pagination: Pagination
) {
    /**
     * Compares the four fields in the same order hashCode folds them, matching what a data class
     * would generate. List equality relies on each CollectionItem's equals, in element order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaylistPlayerPageModel) return false

        if (selectedVideoId != other.selectedVideoId) return false
        if (collectionId != other.collectionId) return false
        if (componentItems != other.componentItems) return false
        if (pagination != other.pagination) return false

        return true
    }

    override fun hashCode(): Int {
        var result = selectedVideoId.hashCode()
        result = 31 * result + collectionId.hashCode()
        result = 31 * result + componentItems.hashCode()
        result = 31 * result + pagination.hashCode()
        return result
    }
}
