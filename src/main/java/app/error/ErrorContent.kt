/*
 * Lays out the error page as a centred column of title, description and a single retry button,
 * holding no state of its own; the caller supplies all three strings and decides what a tap does.
 */
package app.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A page that failed to load: its title, what went wrong, and a button that tries again
 * (onCtaClick).
 */
@Composable
fun ErrorContent(
    title: String,
    description: String,
    ctaLabel: String,
    onCtaClick: () -> Unit,
) {
    // Fills the width inside 24dp of padding and puts 12dp between the three children.
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Centred text alignment keeps every wrapped line of a long title or description centred,
        // not just the text block within the column.
        Text(text = title, style = MaterialTheme.typography.h6, textAlign = TextAlign.Center)
        Text(text = description, style = MaterialTheme.typography.body2, textAlign = TextAlign.Center)
        Button(onClick = onCtaClick) {
            Text(text = ctaLabel)
        }
    }
}
