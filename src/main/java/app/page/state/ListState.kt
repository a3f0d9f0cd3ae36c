/*
 * Models a list as idle, loading, empty, or loaded with counts of empty and non-empty items.
 */
package app.page.state

sealed class ListState {
    object Idle : ListState()
    object Loading : ListState()
    data class Loaded(val totalEmptyItems: Int, val totalNonEmptyItems: Int) : ListState()
    object Empty : ListState()
}
