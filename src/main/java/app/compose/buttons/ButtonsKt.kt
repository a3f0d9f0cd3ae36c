/*
 * Builds themed Compose buttons in blue or white, each either filled or outlined. Every public
 * variant first adds a height from its ButtonSize through withHeight, then passes the work to one
 * of two private builders. Those builders add a 160 dp minimum width, the shared button shape and
 * an uppercase, single-line label. Colors come in as parameters, so the builders themselves set no
 * color.
 */
package app.compose.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppShapes
import app.theme.ThemeColors
import app.theme.button

@Composable
fun BlueFillButton(
    text: String,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Medium,
    onClick: () -> Unit = {},
) {
    // The size height goes after the caller's modifier, and FillButton then adds the minimum
    // width, so the chain runs: caller modifier, height, widthIn.
    FillButton(
        text = text,
        modifier = modifier.withHeight(size),
        colors = ButtonDefaults.buttonColors(backgroundColor = ThemeColors.darkBlue),
        contentColor = Color.White,
        onClick = onClick,
    )
}

@Composable
fun BlueOutlineButton(
    text: String,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Medium,
    onClick: () -> Unit = {},
) {
    OutlineButton(
        text = text,
        modifier = modifier.withHeight(size),
        borderColor = ThemeColors.darkBlue,
        contentColor = ThemeColors.darkBlue,
        onClick = onClick,
    )
}

/**
 * Shared body of the filled variants. The label is drawn in contentColor rather than a color taken
 * from colors, so callers must pass both to keep the text readable on the chosen background.
 */
@Composable
private fun FillButton(
    text: String,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(backgroundColor = ThemeColors.lightGrey),
    contentColor: Color,
    onClick: () -> Unit = {},
) {
    Button(
        onClick = onClick,
        modifier = modifier.widthIn(min = 160.dp),
        shape = AppShapes.shapes.button,
        colors = colors
    ) {
        // Kotlin's uppercase() ignores the device locale, and maxLines = 1 clips long labels
        // instead of wrapping them.
        Text(
            text = text.uppercase(),
            color = contentColor,
            maxLines = 1,
            style = MaterialTheme.typography.button
        )
    }
}

@Composable
private fun OutlineButton(
    text: String,
    modifier: Modifier = Modifier,
    borderColor: Color = ThemeColors.lightGrey,
    contentColor: Color,
    onClick: () -> Unit = {},
) {
    // The background stays transparent so the parent shows through, and disabled content reuses
    // contentColor at the theme's disabled alpha.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.widthIn(min = 160.dp),
        shape = AppShapes.shapes.button,
        border = BorderStroke(1.dp, borderColor),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = contentColor,
            disabledContentColor = contentColor.copy(alpha = ContentAlpha.disabled)
        )
    ) {
        Text(
            text = text.uppercase(),
            color = contentColor,
            maxLines = 1,
            style = MaterialTheme.typography.button
        )
    }
}

@Composable
fun WhiteFillButton(
    text: String,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Medium,
    onClick: () -> Unit = {},
) {
    // Black text is set explicitly because FillButton draws the label in contentColor.
    FillButton(
        text = text,
        modifier = modifier.withHeight(size),
        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
        contentColor = Color.Black,
        onClick = onClick,
    )
}

@Composable
fun WhiteOutlineButton(
    text: String,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Medium,
    onClick: () -> Unit = {},
) {
    // Border and label are both white over a transparent fill, so only the outline and text show.
    OutlineButton(
        text = text,
        modifier = modifier.withHeight(size),
        borderColor = Color.White,
        contentColor = Color.White,
        onClick = onClick,
    )
}

/**
 * Appends a fixed height from size.height to the end of the receiver chain. Any height already in
 * the chain is kept, not replaced.
 */
fun Modifier.withHeight(size: ButtonSize): Modifier = then(Modifier.height(size.height))
