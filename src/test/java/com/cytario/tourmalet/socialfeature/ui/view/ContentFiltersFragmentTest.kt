// Job: socialfeature ui/view ContentFiltersFragment (the feed's content filters sheet, opened by action_content_filters with the user's id).
package com.cytario.tourmalet.socialfeature.ui.view

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.ui.binding.CheckBoxBinding
import app.auth.injection.AuthComponentProvider
import com.cytario.tourmalet.R
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.AppGraph
import testing.FeedTestApp

/** The sheet over the filters remote config offers and the user's Firestore profile, injected through the Application's components. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FeedTestApp::class)
class ContentFiltersFragmentTest {

    private val profiles: CollectionReference =
        (RuntimeEnvironment.getApplication() as AuthComponentProvider).getAuthComponent().getFirestore()

    private fun open(userId: String, chosen: List<String>): Pair<AppGraph, ContentFiltersFragment> {
        // Remote config's filter options, as the console serves them (names are string keys), and the user's saved choice.
        val json = """[{"order":0,"id":"_latest_","display_name_key":"latest"},{"order":1,"id":"_renews","display_name_key":"news"},""" +
            """{"order":2,"id":"_re_training","display_name_key":"training"},{"order":3,"id":"_regravel","display_name_key":"gravel"}]"""
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("customContentFilters" to json))
        profiles.document(userId).set(mapOf("_id" to userId, "settings" to mapOf("contentFilters" to chosen)))
        val graph = AppGraph()
        graph.idle { defaults.isComplete }
        graph.nav.navigate(R.id.action_content_filters, bundleOf("firebaseUserId" to userId))
        graph.idle()
        val sheet = graph.host.supportFragmentManager.fragments.single().childFragmentManager.fragments
            .filterIsInstance<ContentFiltersFragment>().single()
        graph.idle { sheet.binding.recyclerView.childCount > 0 }
        return graph to sheet
    }

    private fun ContentFiltersFragment.rows() = (0 until binding.recyclerView.childCount)
        .map { DataBindingUtil.getBinding<CheckBoxBinding>(binding.recyclerView.getChildAt(it))!! }

    @Test
    fun theUsersChosenFiltersComeFirstTickedAndTheOthersFollowUnticked() {
        val (_, sheet) = open("uid-dora", listOf("_re_training"))

        assertEquals(listOf("training" to true, "news" to false, "gravel" to false),
            sheet.rows().map { AppGraph.texts(it.root).single() to it.checkBox.isChecked })
    }

    @Test
    fun tickingAFilterSavesTheTickedIdsInListOrderToTheProfile() {
        val (graph, sheet) = open("uid-emil", listOf("_regravel"))
        fun saved(wanted: List<String>): Any? {
            var saved: Any? = null
            graph.idle { saved = profiles.document("uid-emil").get().result.get("settings.contentFilters"); saved == wanted }
            return saved
        }

        sheet.rows()[1].checkBox.performClick() // news
        assertEquals(listOf("_regravel", "_renews"), saved(listOf("_regravel", "_renews")))

        sheet.rows()[0].checkBox.performClick() // gravel off
        assertEquals(listOf("_renews"), saved(listOf("_renews")))
    }

    /** The sheet's drag callbacks (ReorderTouchCallback's listener): a move reorders the rows, and the order is saved once the drag ends. */
    @Test
    fun draggingAFilterSavesTheNewOrderWhenTheDragEnds() {
        val (graph, sheet) = open("uid-finn", listOf("_re_training", "_renews"))

        sheet.onItemMoved(1, 0)
        graph.idle()
        assertEquals(listOf("_re_training", "_renews"), profiles.document("uid-finn").get().result.get("settings.contentFilters"))

        sheet.onDragEnd()
        var saved: Any? = null
        graph.idle { saved = profiles.document("uid-finn").get().result.get("settings.contentFilters"); saved == listOf("_renews", "_re_training") }
        assertEquals(listOf("_renews", "_re_training"), saved)
    }
}
