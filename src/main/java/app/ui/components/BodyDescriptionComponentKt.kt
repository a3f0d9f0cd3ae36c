/*
 * Shows a full-width block with a large heading above a body paragraph, spacing each below what
 * comes before it.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.text2.BodyLargeText as bodyLargeText
import ui.text2.HeadingLarge as headingLargeText

@Composable
fun BodyDescriptionComponent(title: String, description: String) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The 16dp top padding separates the heading from whatever the caller places above this
        // column.
        headingLargeText(title, modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp))
        // The 12dp gap ties the description to its heading more closely than the heading is tied
        // to content above.
        bodyLargeText(description, modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp))
    }
}
