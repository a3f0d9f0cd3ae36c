/*
 * Holds two fixed composable lambdas. The first draws the arrow icon turned around. The second
 * draws a BikeInfoSection from newly built state and callback objects.
 */
package uploader.ui.controls

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import app.dalledex.DaldeVoUIState
import app.epoxy2.R
import bikeinfo.PreviewBikeInfoCallbacks

internal object BikeInfoSingletons {
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow),
            contentDescription = "contentDescription",
            modifier = Modifier.rotate(180f),
        )
    }
    /**
     * A new DaldeVoUIState and PreviewBikeInfoCallbacks are built each time this lambda composes.
     */
    val `lambda-2`: @Composable () -> Unit = {
        BikeInfoSection(
            DaldeVoUIState(),
            PreviewBikeInfoCallbacks(),
        )
    }
}
