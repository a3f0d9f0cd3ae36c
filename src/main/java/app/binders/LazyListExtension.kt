/*
 * Calls loadMore when a lazy list scrolls so that its last item becomes visible.
 */
package app.binders

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow

@Composable
fun LazyListState.onEndOfListReached(
    loadMore: () -> Unit
) {
    val isLastVisible = remember {
        derivedStateOf {
            // An empty list gives false, since there is no visible item to match index -1.
            layoutInfo.visibleItemsInfo.lastOrNull()?.index == layoutInfo.totalItemsCount - 1
        }
    }

    LaunchedEffect(isLastVisible) {
        // snapshotFlow emits only on change, so loadMore runs once per arrival at the end, not on
        // every scroll frame.
        snapshotFlow { isLastVisible.value }
            .collect { reached ->
                if (reached) {
                    loadMore()
                }
            }
    }
}
