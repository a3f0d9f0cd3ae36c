package components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable

/**
 * The navigation slot of a top bar: a back arrow that calls onClick when tapped.
 */
class BackNavigation(val onClick: () -> Unit)

/**
 * Top app bar showing the title, with a back arrow that goes to navigation.onClick.
 */
@Composable
fun AppTopBar(title: String, navigation: BackNavigation) {
    TopAppBar(
        title = { Text(text = title) },
        navigationIcon = {
            IconButton(onClick = navigation.onClick) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
    )
}
