/*
 * Draws a stateless, centred error layout from three strings the caller supplies and passes taps
 * back through the caller's lambda, so showing different text means calling it again with new
 * arguments.
 */
package app.ui.errors

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A full-screen error: a heading, a line of detail under it and one button that runs [clickEvents].
 */
@Composable
fun showSingleErrorMessage(
    message: String,
    submessage: String,
    buttonTitle: String,
    clickEvents: () -> Unit,
) {
    // Fills the space it is given and centres the group both ways, so the block sits in the middle
    // with 24dp kept clear on every side.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = message, style = MaterialTheme.typography.h6, textAlign = TextAlign.Center)
        // TextAlign.Center is set on each Text because the column only centres each Text's box,
        // and a line that wraps would otherwise align to the left.
        Text(
            text = submessage,
            modifier = Modifier.padding(top = 8.dp),
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center,
        )
        TextButton(onClick = clickEvents, modifier = Modifier.padding(top = 16.dp)) {
            Text(text = buttonTitle)
        }
    }
}
