// Jobs: the uploader's bike steps (DaldevoMandatoryFragment, DaldevoOptionalFragment, DaldevoDescriptionFragment). The
// program doesn't reach them from its start (only the category step leads there, and only MediaPreviewFragment, which no
// graph holds, opens that): they run on the real App in the uploader's test host.
package com.cytario.tourmalet.uploader.ui.daldevo

import android.view.View
import android.widget.EditText
import androidx.navigation.NavAction
import androidx.navigation.fragment.FragmentNavigator
import app.epoxy2.ViewIds
import app.navargs.PostActionDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import host.DeviceRunner
import host.Uploader
import testing.UploaderHost
import testing.waitUntil

/** The bike fields of a post, as remote config lists them: a mandatory section, then an optional one. */
@RunWith(DeviceRunner::class)
class DaldevoStepsTest {

    @Before
    fun remoteConfig() {
        Uploader.serve(mapOf(
            "upload_categories" to """[{"order":1,"title_key":"bike_vault_title","description_key":"share","channel":"c","category":"ride"}]""",
            "daldeVoUploaderFields" to """[{"id":"bikeInfoTitle","mode":"mandatory","fields":[{"id":"manufacturer","placeholderTitleKey":"manufacturer"},
                {"id":"model","placeholderTitleKey":"model"},{"id":"year","placeholderTitleKey":"year"}]},
                {"id":"wheels","mode":"optional","fields":[{"id":"rims","placeholderTitleKey":"rims"}]}]""",
        ))
    }

    /** The upload graph with the bike steps where the uploader's actions lead. */
    private fun host(): Map<String, Int> = mapOf(
        "mandatory" to DaldevoMandatoryFragment::class.java, "optional" to DaldevoOptionalFragment::class.java,
        "description" to DaldevoDescriptionFragment::class.java,
    ).entries.zip(listOf(ViewIds.actionDaldevoFields, ViewIds.actionMain, ViewIds.actionOpenPicker)).associate { (step, action) ->
        val destination = FragmentNavigator.Destination(host.nav.navigatorProvider.getNavigator(FragmentNavigator::class.java))
            .apply { id = View.generateViewId(); setClassName(step.value.name) }
        host.nav.graph.addDestination(destination)
        host.nav.graph.putAction(action, NavAction(destination.id))
        step.key to destination.id
    }

    private val host = UploaderHost.launch()
    private val steps = host()

    private fun at(step: String) = waitUntil { host.nav.currentDestination?.id == steps[step] && host.screen()?.view != null }

    private fun fields(): List<EditText> = UploaderHost.all(host.list()).filterIsInstance<EditText>()

    /** As the category step leads there: a category that is no bike photo goes to the bike's fields. */
    private fun openFields() {
        host.nav.navigate(PostActionDirections.actionPickCategory(true))
        assertTrue(waitUntil { host.screen()?.view != null && host.texts().contains("Bike vault") })
        host.clickRow("Bike vault")
        assertTrue(waitUntil { host.action().text.toString() == "Next" })
        host.action().performClick()
        assertTrue(at("mandatory"))
    }

    private fun fill(vararg values: String) {
        fields().zip(values).forEach { (field, value) -> field.setText(value) }
        // The fields report their text after a short pause in typing.
        waitUntil { host.screen()!!.viewModel.getIsEnabledState().value == true }
    }

    @Test
    fun theBikesFieldsLeadThroughTheOptionalStepToTheDescription() {
        openFields()
        assertEquals(3, fields().size)
        assertFalse(host.action().isEnabled)
        fill("Canyon", "Aeroad", "2024")
        assertTrue(host.action().isEnabled)

        host.action().performClick()
        assertTrue(at("optional"))
        assertTrue(waitUntil { host.texts().containsAll(listOf("Canyon", "Aeroad", "Wheels")) })

        host.action().performClick()
        assertTrue(at("description"))
        assertTrue(waitUntil { host.texts().containsAll(listOf("Canyon", "Aeroad")) })
    }

    @Test
    fun aYearOutsideTheRangeKeepsTheMandatoryStep() {
        openFields()
        fill("Canyon", "Aeroad", "1700")
        host.action().performClick()
        waitUntil { host.nav.currentDestination?.id != steps["mandatory"] }
        assertEquals(steps["mandatory"], host.nav.currentDestination?.id)
    }
}
