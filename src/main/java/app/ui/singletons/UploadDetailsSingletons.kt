/*
 * Holds five lambdas, each made by passing a fixed integer key and false to s1.c_2.c. When their
 * mask test and composer.j() both pass, the bodies that have that test call composer.I() instead
 * of drawing; otherwise, while n_2.O() is true, their work is bracketed by n_2.Z and n_2.Y. The
 * first two lambdas pass their argument on to snackbarHostDarkBackground or a2_2.d. The last three
 * render uploaderDetails with sample articles and a NoOpScreenListener.
 */
package app.ui.singletons

import e1.a2_2
import e1.v1_2
import e1.z1_2

import l1.l_2
import l1.n_2

import app.testdata.NoOpScreenListener
import app.testdata.SampleArticles
import app.theme.ThemeColors

/**
 * Composable lambda instances used by the upload details screen and its previews.
 */
object UploadDetailsSingletons {

    /**
     * The key given to s1.c_2.c is repeated in the n_2.Z call below, so changing one alone makes
     * them disagree.
     */
    val `lambda-1`: Function3<z1_2, l_2, Int, Unit> = s1.c_2.c(
        -1222089742,
        false
    ) { it: z1_2, composer: l_2, changed: Int ->
        var dirty: Int = changed
        // Records whether the argument changed since the last composition
        if ((changed and 14) == 0) {
            // For example, changed = 16 has no bit of 14 set, so dirty becomes 18 when
            // composer.Q(it) is false, or 20 when it is true.
            dirty = changed or if (composer.Q(it)) 4 else 2
        }
        // With dirty = 18, masking by 91 keeps 18 and composer.j() decides; with 20 the mask gives
        // 16, so the body always runs.
        if ((dirty and 91) == 18 && composer.j()) {
            composer.I()
        } else {
            if (n_2.O()) {
                n_2.Z(-1222089742, dirty, -1, "com.example.tourmalet.uploaderv3.ui.composables.screens.ComposableSingletons${'$'}UploadDetailsKt.lambda-1.<anonymous> (UploadDetails.kt:166)")
            }
            // Only the bits of dirty under 14 are passed on as the callee's change flags.
            snackbarHostDarkBackground(it, composer, dirty and 14)
            if (n_2.O()) {
                n_2.Y()
            }
        }
    } as Function3<z1_2, l_2, Int, Unit>

    val `lambda-2`: Function3<v1_2, l_2, Int, Unit> = s1.c_2.c(
        1809567920,
        false
    ) { data: v1_2, composer: l_2, changed: Int ->
        if (n_2.O()) {
            n_2.Z(1809567920, changed, -1, "com.example.tourmalet.uploaderv3.ui.composables.screens.ComposableSingletons${'$'}UploadDetailsKt.lambda-2.<anonymous> (UploadDetails.kt:295)")
        }
        // Has no skip test, so a2_2.d runs whatever changed holds; only the colour,
        // ThemeColors.offWhite, is set, and the other optional arguments are null, false or zero.
        a2_2.d(data, null, false, null, ThemeColors.offWhite, 0L, 0L, 0.0f, composer, 8, 238)
        if (n_2.O()) {
            n_2.Y()
        }
    } as Function3<v1_2, l_2, Int, Unit>

    val `lambda-3`: Function2<l_2, Int, Unit> = s1.c_2.c(
        1510203949,
        false
    ) { composer: l_2, changed: Int ->
        if ((changed and 11) == 2 && composer.j()) {
            // Reached only when changed masked by 11 is 2 and composer.j() is true; changed = 3
            // masks to 3, so the body always renders.
            composer.I()
        } else {
            if (n_2.O()) {
                n_2.Z(1510203949, changed, -1, "com.example.tourmalet.uploaderv3.ui.composables.screens.ComposableSingletons${'$'}UploadDetailsKt.lambda-3.<anonymous> (UploadDetails.kt:515)")
            }
            uploaderDetails(
                state = SampleArticles.longArticle,
                screenListener = NoOpScreenListener(),
                composer,
                8)
            if (n_2.O()) {
                n_2.Y()
            }
        }
    } as Function2<l_2, Int, Unit>

    val `lambda-4`: Function2<l_2, Int, Unit> = s1.c_2.c(
        -1716304802,
        false
    ) { composer: l_2, changed: Int ->
        if ((changed and 11) == 2 && composer.j()) {
            composer.I()
        } else {
            if (n_2.O()) {
                n_2.Z(-1716304802, changed, -1, "com.example.tourmalet.uploaderv3.ui.composables.screens.ComposableSingletons${'$'}UploadDetailsKt.lambda-4.<anonymous> (UploadDetails.kt:526)")
            }
            uploaderDetails(
                state = SampleArticles.shortArticle,
                screenListener = NoOpScreenListener(),
                composer,
                8)
            if (n_2.O()) {
                n_2.Y()
            }
        }
    } as Function2<l_2, Int, Unit>

    val `lambda-5`: Function2<l_2, Int, Unit> = s1.c_2.c(
        -322079720,
        false
    ) { composer: l_2, changed: Int ->
        if ((changed and 11) == 2 && composer.j()) {
            composer.I()
        } else {
            if (n_2.O()) {
                n_2.Z(-322079720, changed, -1, "com.example.tourmalet.uploaderv3.ui.composables.screens.ComposableSingletons${'$'}UploadDetailsKt.lambda-5.<anonymous> (UploadDetails.kt:537)")
            }
            // copy keeps every other field of the long sample and sets only comboWarning to true.
            uploaderDetails(
                state = SampleArticles.longArticle.copy(comboWarning = true),
                screenListener = NoOpScreenListener(),
                composer,
                8)
            if (n_2.O()) {
                n_2.Y()
            }
        }
    } as Function2<l_2, Int, Unit>
}
