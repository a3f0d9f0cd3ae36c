/*
 * Holds shared composable lambdas for the posts error dialog: an empty slot that leaves its
 * confirm button blank, and the dismiss button's label. Because they are vals, each dialog reuses
 * the same lambda instances.
 */
package ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.epoxy2.LibraryResourceIdsA
import app.epoxy2.LibraryStringIds

object PostsDialogsComposables {

    /**
     * Emits nothing and is passed where a slot must be filled but should show no content.
     */
    val emptyContent: @Composable () -> Unit = {}

    /**
     * The RowScope receiver lets this be passed directly as a TextButton content slot.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(LibraryStringIds.errorDialogButton),
            color = colorResource(LibraryResourceIdsA.id),
            style = MaterialTheme.typography.body1,
            fontWeight = FontWeight.Medium
        )
    }
}
