/*
 * Renders a white header row for a SectionItem, with its title in h2 slate text. When the item is
 * an ExpandableSection, the whole row becomes clickable and a chevron shows its expanded state.
 * The same type check runs twice: once to add the click handler to the shared modifier, once to
 * decide whether to draw the icon. So only expandable sections react to taps or show a chevron.
 */
package uploader.ui.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.R
import app.theme.ThemeColors
import ui.form.SectionItem

@Composable
fun DaldeVoHeader(daldeVoHeaderUI: SectionItem) {


    // This is a var so the click handler can be appended only for expandable items. The test tag
    // applies in every case.
    var modifier = Modifier
            .testTag("headerTestTag")

    if (daldeVoHeaderUI is SectionItem.ExpandableSection) {
        // A click only calls onExpandClick. The row keeps no expanded state of its own and reads
        // isExpanded from the item when it composes.
        modifier = modifier.clickable {
            daldeVoHeaderUI.onExpandClick()
        }
    }

    Row(
            modifier = modifier
                    .background(ThemeColors.white)
                    .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
    ) {

        // weight(1f) gives the title all the width the chevron leaves, so the icon sits at the
        // row's end.
        Text(
                text = daldeVoHeaderUI.title,
                style = MaterialTheme.typography.h2,
                color = ThemeColors.slate,
                modifier = Modifier
                        .weight(1f)
                        .semantics {
                            contentDescription = daldeVoHeaderUI.title
                        }
        )

        if (daldeVoHeaderUI is SectionItem.ExpandableSection) {
            // The chevron drawable is drawn unrotated when expanded and turned 180 degrees when
            // collapsed.
            Icon(
                    painter = painterResource(R.drawable.ic_chevron_up),
                    contentDescription = stringResource(R.string.content_description_icon_chevron),
                    tint = ThemeColors.silverGrey,
                    modifier = Modifier
                            .rotate(if (daldeVoHeaderUI.isExpanded) 0f else 180f)
            )
        }
    }
}
