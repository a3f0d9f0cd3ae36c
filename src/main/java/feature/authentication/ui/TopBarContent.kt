package feature.authentication.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Flat, full-width top app bar showing the top bar image as its title.
 */
@Composable
fun TopBarContent() {
    // Zero elevation drops the shadow, so the white bar shows no edge; its title is the shared
    // tinted image.
    TopAppBar(
        title = TopBarContentSingletons.`lambda-1`,
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = Color.White,
        elevation = 0.dp
    )
}
