/*
 * Holds fixed composable lambdas. Four of them render GcnShowScreen with different media states,
 * each with a NoOpShowListener and a userImage from d_2.a. The other two render HeaderListEntry as
 * a lazy list item and as a lazy grid item. Each lambda is a val in an object, so it is built once
 * and that instance is reused wherever it is referenced.
 */
package app.ui.singletons

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.dalledex.MediaPickerState
import app.testdata.NoOpShowListener
import app.testdata.SampleCategories
import k1.d_2

internal object GCNShowSingletons {
    /**
     * Uses the sample categories as media state, with userImage from d_2.a.b().
     */
    internal val lambda3Content: @Composable (() -> Unit) = {
        GcnShowScreen(
            mediaState = SampleCategories.getSampleCategories(),
            callback = NoOpShowListener(),
            userImage = d_2.a.b(),
        )
    }

    /**
     * Same as lambda3Content except that the media state is MediaPickerState.Empty.
     */
    internal val lambda4Content: @Composable (() -> Unit) = {
        GcnShowScreen(
            mediaState = MediaPickerState.Empty,
            callback = NoOpShowListener(),
            userImage = d_2.a.b(),
        )
    }

    /**
     * Same as lambda3Content except that the media state is MediaPickerState.Idle.
     */
    internal val lambda5Content: @Composable (() -> Unit) = {
        GcnShowScreen(
            mediaState = MediaPickerState.Idle,
            callback = NoOpShowListener(),
            userImage = d_2.a.b()
        )
    }

    /**
     * Same as lambda3Content except that userImage comes from d_2.a.d().
     */
    internal val lambda6Content: @Composable (() -> Unit) = {
        GcnShowScreen(
            mediaState = SampleCategories.getSampleCategories(),
            callback = NoOpShowListener(),
            userImage = d_2.a.d()
        )
    }

    /**
     * The LazyItemScope receiver lets this lambda be used as an item in a lazy list.
     */
    internal val lambda1Content: @Composable (LazyItemScope.() -> Unit) = {
        HeaderListEntry()
    }

    /**
     * The LazyGridItemScope receiver lets the same header be used as an item in a lazy grid.
     */
    internal val lambda2Content: @Composable (LazyGridItemScope.() -> Unit) = {
        HeaderListEntry()
    }
}
