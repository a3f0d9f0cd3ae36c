package pip

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.cytario.tourmalet.R

/**
 * Toolbar action that puts the player into picture-in-picture mode when tapped.
 */
@Composable
fun PipButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(painter = painterResource(R.drawable.ic_pip), contentDescription = null)
    }
}
