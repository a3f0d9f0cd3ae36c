// Job: com.cytario.tourmalet.uploader.ui.categories.CategoryPickerFragment (the post's category step). The program
// doesn't reach it from its start (only MediaPreviewFragment opens it, and no graph holds that screen): it runs on
// the real App in the uploader's test host.
package com.cytario.tourmalet.uploader.ui.categories

import app.navargs.PostActionDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import host.DeviceRunner
import host.Uploader
import testing.UploaderHost
import testing.waitUntil

@RunWith(DeviceRunner::class)
class CategoryPickerFragmentTest {

    // Out of order on purpose: the picker lists them by their order field.
    @Before
    fun remoteConfig() = Uploader.serve(mapOf("upload_categories" to """[{"order":2,"title_key":"bike_vault_title","description_key":"share","channel":"c","category":"ride"},
        {"order":1,"title_key":"bikeInfoTitle","description_key":"share","channel":"c","category":"daldevo"}]"""))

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
