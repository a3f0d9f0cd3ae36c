/*
 * Draws the pro section's menu: a full-width column of three clickable titles for teams, riders
 * and bikes, with dividers between them. Each row calls its own callback.
 */
package com.cytario.tourmalet.procycling.section.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cytario.tourmalet.procycling.R

/** The pro section's three entries, one row each. */
@Composable
fun ProSectionContent(
    onTeamsSelected: () -> Unit,
    onRidersSelected: () -> Unit,
    onBikesSelected: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // stringResource resolves each title from resources for the current configuration during
        // composition.
        ProSectionEntry(stringResource(R.string.pro_section_teams), onTeamsSelected)
        Divider()
        ProSectionEntry(stringResource(R.string.pro_section_riders), onRidersSelected)
        Divider()
        ProSectionEntry(stringResource(R.string.pro_section_bikes), onBikesSelected)
    }
}

@Composable
private fun ProSectionEntry(title: String, onClick: () -> Unit) {
    // clickable comes before padding, so the 16 dp padding lies inside the touch area and the
    // whole padded row responds.
    Text(
        text = title,
        style = MaterialTheme.typography.h6,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp),
    )
}
