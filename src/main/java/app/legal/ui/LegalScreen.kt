/*
 * Renders a legal menu screen: a scaffold whose top bar's back action calls the observer's clear,
 * above a column of tappable rows, one per legal section. LegalRow builds every row, laying out
 * the caller's text, pushing a chevron to the right edge and drawing a divider beneath. Tapping a
 * row hands its section to the observer's bind, so all selections go through that one callback.
 */
package app.legal.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.AppTopBar
import components.BackNavigation
import app.legal2.LegalSection as LegalItem
import res.R
import theme.DividerColor
import viewstate.ViewStateObserver

@Composable
fun LegalScreen(
    eraseDataEnabled: Boolean,
    contract: ViewStateObserver,
) {
    // Remembered across recompositions; it is only handed to the Scaffold and not read anywhere
    // else here.
    val scaffoldState = rememberScaffoldState()

    // Only the top inset is applied to the column below, so the rows start under the top bar.
    // Because background comes after padding, the white fill covers the padded area and not the
    // strip above it.
    Scaffold(modifier = Modifier,
        scaffoldState = scaffoldState,
        topBar = {
            AppTopBar(
                title = stringResource(id = R.string.legal_title),
                navigation = BackNavigation(contract::clear)
            )
        }
    ) { paddingValues ->
        Column(
            Modifier
                .padding(top = paddingValues.calculateTopPadding())
                .background(Color.White)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // All rows share the 18 sp sans-serif text style. With the bind reference as the click
            // callback, tapping this row calls bind(LegalItem.INFORMATION).
            LegalRow(LegalItem.INFORMATION, {
                Text(
                    text = stringResource(id = R.string.legal_information),
                    fontSize = 18.sp,
                    fontFamily = FontFamily.SansSerif,
                )

            }, contract::bind)
            LegalRow(LegalItem.TERMS, {
                Text(
                    text = stringResource(id = R.string.legal_terms),
                    fontSize = 18.sp,
                    fontFamily = FontFamily.SansSerif,
                )

            }, contract::bind)
            LegalRow(LegalItem.PRIVACY, {
                Text(
                    text = stringResource(id = R.string.legal_privacy),
                    fontSize = 18.sp,
                    fontFamily = FontFamily.SansSerif,
                )

            }, contract::bind)
            LegalRow(LegalItem.COOKIES, {
                Text(
                    text = stringResource(id = R.string.legal_cookies),
                    fontSize = 18.sp,
                    fontFamily = FontFamily.SansSerif,
                )

            }, contract::bind)
            LegalRow(LegalItem.COMMUNITY, {
                Text(
                    text = stringResource(id = R.string.legal_community),
                    fontSize = 18.sp,
                    fontFamily = FontFamily.SansSerif,
                )

            }, contract::bind)
            LegalRow(LegalItem.CCPA, {
                Text(
                    text = stringResource(id = R.string.legal_ccpa),
                    fontSize = 18.sp,
                    fontFamily = FontFamily.SansSerif,
                )

            }, contract::bind)

            // The DELETE row is shown only when eraseDataEnabled is true and always comes last.
            if (eraseDataEnabled) {
                LegalRow(LegalItem.DELETE, {
                    Text(
                        text = stringResource(id = R.string.legal_delete),
                        fontSize = 18.sp,
                        fontFamily = FontFamily.SansSerif,
                    )

                }, contract::bind)
            }
        }
    }
}

/**
 * Used once per section, so the screen shows six rows, or seven when the delete row is enabled.
 */
@Composable
private fun LegalRow(
    legalItem: LegalItem,
    content: @Composable (RowScope.() -> Unit),
    clickEvent: (LegalItem) -> Unit
) {
    // Clickable comes before padding in the chain, so the whole row, including its 16 dp padding,
    // responds to taps. The test tag is the section's name, for example "TERMS" for the terms row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { clickEvent(legalItem) }
            .testTag(legalItem.name)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
        // The weighted spacer takes all leftover width, so the chevron stays at the right edge
        // however long the text is.
        Spacer(Modifier.weight(1f))
        // Every row uses the same chevron description, so the image does not identify which
        // section it belongs to.
        Image(
            painter = painterResource(id = R.drawable.chevron),
            contentDescription = stringResource(id = R.string.chevron_description),
        )
    }

    // Emitted after the Row rather than inside it, so in the parent column each row, the last one
    // included, is followed by a divider.
    Divider(
        color = DividerColor
    )
}
