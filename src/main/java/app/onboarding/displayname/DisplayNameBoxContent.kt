/*
 * Draws a white box of fixed 150dp width with a circular progress spinner centred in it, in the
 * loading_indicator colour with a 4dp stroke.
 */
package app.onboarding.displayname

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

object DisplayNameBoxContent {
    @Composable
    fun render() {
        // Only the width is fixed, so the box's height follows the spinner it wraps.
        Box(
            modifier = androidx.compose.ui.Modifier
                .width(150.dp)
                .background(Color.White),
            contentAlignment = androidx.compose.ui.Alignment.Center
        ) {
            CircularProgressIndicator(
                color = colorResource(id = R.color.loading_indicator),
                strokeWidth = 4.dp
            )
        }
    }
}
