/*
 * Holds one fixed composable lambda that draws the photo icon for adding an image, labelled with
 * the add_image string.
 */
package uploader.ui.controls

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.epoxy2.R

object MediaComponentsSingletons {
    /**
     * The 5 dp padding adds space around the icon in whatever slot uses it.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Icon(painter = painterResource(id = R.drawable.c_photo),
            contentDescription = stringResource(id = R.string.add_image),
            modifier = Modifier.padding(5.dp)
        )
    }
}
