// Job: com.cytario.tourmalet.uploader.ui.categories.CategoryPickerFragment (the post's category step).
package com.cytario.tourmalet.uploader.ui.categories

import app.navargs.PostActionDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.UploaderHost
import testing.UploaderTestApp
import testing.serveCategories
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(application = UploaderTestApp::class)
class CategoryPickerFragmentTest {

    // Out of order on purpose: the picker lists them by their order field.
    @Before
    fun remoteConfig() = serveCategories(Triple(2, "ride", "bike_vault_title"), Triple(1, "daldevo", "bikeInfoTitle"))

    /** Opened by the preview's action, as the preview opens it. */
    private fun open(): UploaderHost = UploaderHost.launch().apply {
        nav.navigate(PostActionDirections.actionPickCategory(true))
        assertTrue(waitUntil { screen()?.view != null && texts().containsAll(listOf("Bike info", "Bike vault")) })
    }

    @Test
    fun categoriesComeInOrderAndAPlainPickGoesToTheFields() {
        val host = open()
        assertEquals(listOf("Bike info", "Bike vault"), host.texts().filter { it == "Bike info" || it == "Bike vault" })
        assertEquals("Skip", host.action().text.toString())

        host.clickRow("Bike vault")
        assertTrue(waitUntil { host.action().text.toString() == "Next" })
        host.action().performClick()
        assertTrue(waitUntil { host.at() == "fieldsStep" })
    }

    @Test
    fun theBikeCategoryGoesToTheBikeStepAndASecondTapUnpicksIt() {
        val host = open()
        host.clickRow("Bike info")
        assertTrue(waitUntil { host.action().text.toString() == "Next" })
        host.clickRow("Bike info")
        assertTrue(waitUntil { host.action().text.toString() == "Skip" })
        host.clickRow("Bike info")
        assertTrue(waitUntil { host.action().text.toString() == "Next" })

        host.action().performClick()
        assertTrue(waitUntil { host.at() == "bikeStep" })
    }
}
