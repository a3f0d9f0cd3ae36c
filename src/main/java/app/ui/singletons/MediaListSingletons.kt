package app.ui.singletons

import androidx.compose.ui.platform.c1_2
import androidx.compose.ui.platform.l4_2

import e1.a1_2
import e1.f1_2
import e1.t2_2

import l1.f_2
import l1.i_2
import l1.l_2
import l1.n_2
import l1.o2_2
import l1.s1_2

import l3.r_2

import o2.h0_2
import o2.w_2

import app.epoxy2.ColorRes
import app.epoxy2.StringRes

import app.theme.ThemeColors

import w0.b1_2
import w0.q0_2
import w0.z0_2

import w1.h_2

/**
 * Composable lambda instances used by the media list screen.
 */
object MediaListSingletons {

    /** Content of the outlined button: an icon followed by its label, laid out in a row. */
    val `lambda-1`: Function3<b1_2, l_2, Int, Unit> = s1.c_2.c(
        1046063068,
        false
    ) { scope: b1_2, composer: l_2, changed: Int ->
        // Nothing to do while the composer skips and the inputs are unchanged
        if ((changed and 81) == 16 && composer.j()) {
            // Nothing is emitted when skipping, so the groups already recorded for this lambda
            // stay as they were.
            composer.I()
        } else {
            if (n_2.O()) {
                n_2.Z(
                    1046063068,
                    changed,
                    -1,
                    "com.example.tourmalet.uploaderv3.ui.composables.screens.ComposableSingletons${'$'}MediaListKt.lambda-1.<anonymous> (MediaList.kt:98)"
                )
            }
            val horizontalArrangement: w0.d_2.e_2 = w0.d_2.a.b()
            val verticalAlignment: w1.b_2.c_2 = w1.b_2.a.g()
            composer.w(693286680)
            val modifier: h_2.a_2 = h_2.z0_3
            val measurePolicy: h0_2 = z0_2.a(horizontalArrangement, verticalAlignment, composer, 54)
            composer.w(-1323940314)
            val density: l3.e_2 = composer.H(c1_2.e())
            val layoutDirection: r_2 = composer.H(c1_2.j())
            val viewConfiguration: l4_2 = composer.H(c1_2.n())
            val nodeCompanion: q2.g_2.a_2 = q2.g_2.x0
            val nodeConstructor: Function0<q2.g_2> = nodeCompanion.a()
            val materializer: Function3<s1_2<q2.g_2>, l_2, Int, Unit> = w_2.b(modifier)
            // The row node can only be emitted when the composer's l() is an f_2; any other value
            // sends control to i_2.c() first.
            if (composer.l() !is f_2<*>) {
                i_2.c()
            }
            composer.E()
            // f() chooses between building the node from nodeConstructor and the p() path. The
            // updater calls below run in both cases.
            if (composer.f()) {
                composer.P(nodeConstructor)
            } else {
                composer.p()
            }
            composer.F()
            val updater: l_2 = o2_2.a(composer)
            // Measure policy, density, layout direction and view configuration are written into
            // the node on each pass, so changes to these locals reach it.
            o2_2.c(updater, measurePolicy, nodeCompanion.d())
            o2_2.c(updater, density, nodeCompanion.b())
            o2_2.c(updater, layoutDirection, nodeCompanion.c())
            o2_2.c(updater, viewConfiguration, nodeCompanion.f())
            composer.c()
            materializer(s1_2.a(s1_2.b(composer)), composer, 0)
            composer.w(2058660585)
            val rowScope = w0.c1_2.a
            val icon: e2.c_2 = t2.f_2.d(ColorRes.buttonIcon, composer, 0)
            val label: Int = StringRes.buttonLabel
            // One string resource serves as both the icon's description and the visible text.
            a1_2.a(icon, t2.i_2.a(label, composer, 0), null, 0L, composer, 8, 12)
            val text: String = t2.i_2.a(label, composer, 0)
            val textColor: Long = ThemeColors.darkBlue
            val textStyle: w2.h0_2 = f1_2.a.c(composer, f1_2.b).a()
            // Only the first padding value is given, 8. Mask 14 leaves the other three at their
            // defaults.
            t2_2.b(
                text,
                q0_2.m(modifier, l3.h_2.h(8), 0.0f, 0.0f, 0.0f, 14, null),
                textColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composer,
                48,
                0,
                65528
            )
            // These four calls close the groups opened above in reverse order. Each must stay
            // paired with its opening call.
            composer.O()
            composer.r()
            composer.O()
            composer.O()
            if (n_2.O()) {
                n_2.Y()
            }
        }
    } as Function3<b1_2, l_2, Int, Unit>
}
