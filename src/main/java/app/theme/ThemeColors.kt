package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Literals are 0xAARRGGBB, so the leading ff keeps every color fully opaque; underscores only
 * separate the bytes.
 */
internal object ThemeColors {
    /**
     * drivetrain theme colors
     */
    val lightGrey = Color(0xff_ba_0f_15)
    val grey = Color(0xff_a2_0d_12)
    val paleGrey = Color(0xff_d6_9a_9c)
    val darkBlue = Color(0xff_2a_74_d6)
    val navyBlue = Color(0xff_00_55_b2)
    val steelGrey = Color(0xff_95_c0_ee)
    val deepNavy = Color(0xff_27_ae_60)
    val warmWhite = Color(0xff_fd_90_13)

    val white = Color.White
    val black = Color.Black
    val charcoal = Color(0xff_14_14_14)
    val slate = Color(0xff_2f_2f_2f)
    val stoneGrey = Color(0xff_58_58_58)
    val mediumGrey = Color(0xff_82_82_82)
    val silverGrey = Color(0xff_c8_c8_c8)
    val mistWhite = Color(0xff_f0_f0_f0)
    val offWhite = Color(0xff_f6_f6_f6)
    val paleIvory = Color(0xff_f9_f9_f9)

    /**
     * Role names the screens use, each the palette colour that the same role has elsewhere:
     * error as in the theme's error slot, labels and placeholders mediumGrey, text slate.
     */
    val error = lightGrey
    val fieldLabel = mediumGrey
    val placeholderColor = mediumGrey
    val textColor = slate
    val darkGrey = stoneGrey
}

/**
 * Grey of secondary text: the terms block and the footer under the social links.
 */
val termsTextColor = ThemeColors.mediumGrey
val SecondaryTextColor = ThemeColors.mediumGrey
