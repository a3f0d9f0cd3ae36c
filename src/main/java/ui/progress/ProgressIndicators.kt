/*
 * Shows a circular progress spinner centred in a column, which takes the caller's modifier. Its
 * semantics expose a localized description and the fixed test tag, with tags surfaced as resource
 * IDs so UI automation can find the spinner.
 */
package ui.progress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import commonfeature.R
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTagsAsResourceId

@Composable
fun RenderLoading(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Read here because stringResource is composable and cannot be called inside the
        // non-composable semantics block.
        val loadingDescription = stringResource(id = R.string.loading_description)
        CircularProgressIndicator(
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    testTagsAsResourceId = true
                    contentDescription = loadingDescription
                }
                .testTag("circleProgressLoadingTestTag")
        )
    }
}
