/*
 * Supplies a loaded media picker state filled with ten identical sample categories.
 */
package app.testdata

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dalledex.MediaPickerState
import app.epoxy2.Strings
import ui2.UploadCategoryUI

object SampleCategories {
    // Creates test upload categories
    @Composable
    fun getSampleCategories(): MediaPickerState.Loaded {
        val items = mutableListOf<UploadCategoryUI>()
        // This must run inside composition because stringResource reads the current resources.
        // Every entry shares the same id and has an empty image.
        for (i in 1..10) {
            items.add(
                UploadCategoryUI(
                    categoryId = "daldevo",
                    title = stringResource(Strings.categoryTitle),
                    description = stringResource(Strings.categoryDescription),
                    image = ""
                )
            )
        }
        return MediaPickerState.Loaded(items)
    }
}
