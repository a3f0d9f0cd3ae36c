/*
 * Builds the app's text styles: a private four-weight font family, a Material Typography whose
 * styles all inherit that family as the default, and composable extension properties for extra
 * styles. Every style turns off Android's extra font padding, so text boxes hug the glyphs. The
 * extension getters build standalone TextStyles that name the font family themselves.
 */
package app.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * These four weights cover every weight the styles below request, so each style resolves to its
 * own resource font. Being private, the family reaches other files only through these styles.
 */
private val fontFamily = FontFamily(
    Font(R.font.regular, FontWeight.Normal),
    Font(R.font.semibold, FontWeight.SemiBold),
    Font(R.font.medium, FontWeight.Medium),
    Font(R.font.bold, FontWeight.Bold)
)

/**
 * None of these styles sets fontFamily, so Typography applies defaultFontFamily to each of them.
 * The sizes are not ordered by role: subtitle1 and body1 at 17.sp are larger than h4 to h6 (16 to
 * 14.sp).
 */
object AppTypography {

    // Set of Material typography styles to start with
    val typography = Typography(
        defaultFontFamily = fontFamily,
        h1 = TextStyle(
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = (-0.02).em,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        h2 = TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = (-0.01).em,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        h3 = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        h4 = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        h5 = TextStyle(
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        h6 = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        subtitle1 = TextStyle(
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = (-0.02).em,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        subtitle2 = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.03.em,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        body1 = TextStyle(
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = (-0.01).em,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        body2 = TextStyle(
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        button = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        caption = TextStyle(
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = (-0.01).em,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        overline = TextStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = (-0.01).em,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
    )
}

// extension properties to use the app's main font Family with the material typography styles
val Typography.body3: TextStyle
    /**
     * Each read builds a new TextStyle and ignores the receiver, so the result is the same
     * whatever Typography it is called on. fontFamily is set explicitly because a standalone
     * TextStyle does not get Typography's default family.
     */
    @Composable get() = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily,
        letterSpacing = 0.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

/**
 * Same weight as the Material button style but 14.sp instead of 12.sp.
 */
val Typography.button2: TextStyle
    @Composable get() = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

val Typography.label1: TextStyle
    /**
     * Same 12.sp size as subtitle2, but SemiBold and without letter spacing.
     */
    @Composable get() = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = fontFamily,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

/**
 * At 16.sp SemiBold this matches h4's size one weight lighter.
 */
val Typography.labelLarge: TextStyle
    @Composable get() = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = fontFamily,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

/**
 * Tooltips use the caption style; the caller sets the colour.
 */
fun Typography.tooltipTextStyle(): TextStyle = caption

/**
 * Text buttons of dialogs: the 14.sp button style.
 */
val Typography.dialogButton: TextStyle
    /**
     * Delegates to button2, so any change to button2 also changes dialog buttons.
     */
    @Composable get() = button2
