/*
 * Either one UploadCategoryUI item to show, or nothing.
 */
package ui2

sealed class ShowUiState {
    class ShowItemState(val showItem: UploadCategoryUI) : ShowUiState()
    object ShowNone : ShowUiState()
}
