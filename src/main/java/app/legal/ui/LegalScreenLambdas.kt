/*
 * Holds composable lambdas created once as object fields, so each is a single shared instance
 * reused on every recomposition. Seven of them each show one title from RaceTabFragment in
 * body-large text, and one shows LegalScreen.
 */
package app.legal.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.stub2.NoOpListener
import legalstrings.RaceTabFragment
import ui.text2.BodyLargeText as bodyLargeText

internal object LegalScreenLambdas {
    /**
     * stringResource looks up the title each time this composes, so the text follows the current
     * configuration and locale.
     */
    val rowLambda1: @Composable RowScope.() -> Unit = { bodyLargeText(stringResource(RaceTabFragment.firstRowTitle)) }
    val rowLambda2: @Composable RowScope.() -> Unit = { bodyLargeText(stringResource(RaceTabFragment.secondRowTitle)) }
    val rowLambda3: @Composable RowScope.() -> Unit = { bodyLargeText(stringResource(RaceTabFragment.thirdRowTitle)) }
    val rowLambda4: @Composable RowScope.() -> Unit = { bodyLargeText(stringResource(RaceTabFragment.fourthRowTitle)) }
    val rowLambda5: @Composable RowScope.() -> Unit = { bodyLargeText(stringResource(RaceTabFragment.fifthRowTitle)) }
    val rowLambda6: @Composable RowScope.() -> Unit = { bodyLargeText(stringResource(RaceTabFragment.sixthRowTitle)) }
    val rowLambda7: @Composable RowScope.() -> Unit = { bodyLargeText(stringResource(RaceTabFragment.seventhRowTitle)) }
    /**
     * A new NoOpListener is built on each invocation rather than shared.
     */
    val contentLambda: @Composable () -> Unit =
        { LegalScreen(true, NoOpListener()) }
}
