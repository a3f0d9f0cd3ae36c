/*
 * Passes its arguments on to a_2.a after filling in defaults for the optional ones, inserting the
 * loader taken from ImageLoaderLocal as the third argument, and repacking the caller's change bits
 * to fit.
 */
package app.coil.compose

import b2.e2_2

import l1.l_2
import l1.n_2

import app.coil.compose.a_2
import app.coil.compose.b_2
import app.coil.compose.g_2

import w1.h_2

fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: h_2?,
    transform: ((b_2.c_2) -> b_2.c_2)?,
    onState: ((b_2.c_2) -> Unit)?,
    alignment: w1.b_2?,
    contentScale: o2.f_2?,
    alpha: Float,
    colorFilter: e2_2?,
    filterQuality: Int,
    composer: l_2,
    changed: Int,
    defaults: Int
) {
    composer.w(-941517612)
    // Each bit of `defaults` marks a parameter that takes its default value.
    val resolvedModifier = if ((defaults and 4) != 0) h_2.z0_3 else modifier
    // For defaults = 0x84, only modifier and alpha take defaults, and every other argument keeps
    // the caller's value.
    val resolvedTransform = if ((defaults and 8) != 0) b_2.v.a() else transform
    val resolvedOnState = if ((defaults and 0x10) != 0) null else onState
    val resolvedAlignment = if ((defaults and 0x20) != 0) w1.b_2.a.e() else alignment
    val resolvedContentScale = if ((defaults and 0x40) != 0) o2.f_2.a.d() else contentScale
    val resolvedAlpha = if ((defaults and 0x80) != 0) 1.0f else alpha
    val resolvedColorFilter = if ((defaults and 0x100) != 0) null else colorFilter
    val resolvedFilterQuality = if ((defaults and 0x200) != 0) d2.f_2.p0.b() else filterQuality
    if (n_2.O()) {
        n_2.Z(-941517612, changed, -1, "coil.compose.AsyncImage (SingletonAsyncImage.kt:102)")
    }

    val current: l6.g_2 = g_2.c(ImageLoaderLocal.current, composer, 6)
    val shifted = changed shl 3

    // Bits 4 to 6 of changed pass through, 0x208 is always set, and higher fields come from
    // changed shifted left three. For changed = 0x80, shifted is 0x400, which the 0x1c00 mask
    // keeps, giving 0x608.
    a_2.a(
        model,
        contentDescription,
        current,
        resolvedModifier,
        resolvedTransform,
        resolvedOnState,
        resolvedAlignment,
        resolvedContentScale,
        resolvedAlpha,
        resolvedColorFilter,
        resolvedFilterQuality,
        composer,
        (changed and 0x70) or 0x208 or (shifted and 0x1c00) or (0xe000 and shifted) or (0x70000 and shifted) or
            (0x380000 and shifted) or (0x1c00000 and shifted) or (0xe000000 and shifted) or (shifted and 0x70000000),
        (changed shr 27) and 0xe,
        0
    )
    if (n_2.O()) {
        n_2.Y()
    }
    composer.O()
}
