/*
 * Shows a circular profile picture loaded from a URL, with an edit icon at its bottom-end corner.
 * Tapping the icon launches the system content picker with fileFilter as its MIME type. The chosen
 * item's URI string is then handed to onImageSelected. The launcher is remembered across
 * recompositions, so its result callback stays registered.
 */
package profile.ui

import android.net.Uri

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

import image.NetworkImage

import accountfeature.viewstate.ProfilePictureViewState

import resources.R

@Composable
fun ProfilePicture(
    state: ProfilePictureViewState,
    onImageSelected: (String) -> Unit,
    fileFilter: String,
) {
    // GetContent takes a MIME-type string as input and returns a nullable Uri. When the pick is
    // cancelled the result is null, and onImageSelected is not called.
    val imageLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = { selectedImageUri: Uri? ->
            selectedImageUri?.let { onImageSelected(it.toString()) }
        },
    )
    // Box draws its children in order, so the icon, drawn second, paints over the picture.
    Box {
        // Width and height use the same dimension. ContentScale.Crop fills that square, so a
        // non-square image is cropped to the circle rather than letterboxed.
        NetworkImage(
            url = state.url ?: "",
            modifier = Modifier
                .clip(CircleShape)
                .size(
                    dimensionResource(R.dimen.profile_picture_size),
                    dimensionResource(R.dimen.profile_picture_size),
                ),
            placeholder = R.drawable.profile_picture_placeholder,
            contentScale = ContentScale.Crop,
        )

        // Tapping the icon opens the content picker restricted to fileFilter
        Image(
            painter = painterResource(R.drawable.ic_edit_picture),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .clickable { imageLauncher.launch(fileFilter) },
        )
    }
}
