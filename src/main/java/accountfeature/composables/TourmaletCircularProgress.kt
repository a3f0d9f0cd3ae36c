/*
 * Draws an indeterminate circular spinner in the primary color with a fixed 2 dp stroke; the
 * caller may pass a modifier and a size, and both width and height come from that size, so the
 * spinner stays square, defaulting to the spinner_size dimension.
 */
package accountfeature.composables

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cytario.tourmalet.accountfeature.R

/**
 * Indeterminate circular spinner, [size] wide and high.
 */
@Composable
fun TourmaletCircularProgress(
    modifier: Modifier = Modifier,
    size: Dp = dimensionResource(R.dimen.spinner_size),
) {
    CircularProgressIndicator(
        modifier = modifier.width(size).height(size),
        color = colorResource(R.color.primary),
        strokeWidth = 2.dp,
    )
}
