/*
 * Holds fixed composable lambdas for the media upload carousel. One is the content of the
 * image-select button. The other two are whole carousels, one with an empty list and one with
 * SampleImages, both given a NoOpMediaListener and true as the third argument.
 */
package uploader.ui.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.epoxy2.R
import app.testdata.NoOpMediaListener
import app.testdata.SampleImages
import app.theme.ThemeColors.white
import uploader.ui.controls.UploadMediaCarousel as uploadMediaCarousel

internal object UploadMediaCarouselSingletons {
    /**
     * Content of the outlined button for selecting an image
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon and the text below it both use the select_image string, so the same label
            // is read aloud and shown on screen.
            Icon(
                painter = painterResource(id = R.drawable.ic_select_image),
                contentDescription = stringResource(id = R.string.select_image),
            )
            // White body2 text sits 16 dp below the icon. The Column centers both items inside the
            // button's RowScope.
            Text(text = stringResource(id = R.string.select_image),
                    modifier = Modifier.padding(top = 16.dp),
                    color = white,
                    style = MaterialTheme.typography.body2,
            )
        }
    }

    /**
     * The carousel when nothing has been selected
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        uploadMediaCarousel(
            listOf(),
            NoOpMediaListener(),
            true,
        )
    }

    /**
     * Same as lambda-2 but with sample images
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        uploadMediaCarousel(
            SampleImages.getImages(),
            NoOpMediaListener(),
            true,
        )
    }
}
