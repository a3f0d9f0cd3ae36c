// Job: the language settings (languagesfeature LanguagesFragment), opened by the menu's action actionLanguageSettingsFragment.
package com.cytario.tourmalet.languagesfeature.ui

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import app.auth.injection.AuthComponentProvider
import com.cytario.tourmalet.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import configurations.RemoteConfigDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.robolectric.shadows.ShadowLooper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.AppGraph
import testing.ComponentsApp

/** The interface and content language sections, as remote config lists them (the app has no in-app list), for a user whose profile reads English. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ComponentsApp::class)
class LanguagesFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as ComponentsApp
    private val auth = app.getAuthComponent()
    private lateinit var userId: String

    @Before
    fun userAndOptions() {
        finish { app.remoteConfig.join() }
        val options = """[{"user_settings_key":"interfaceLanguage","section_title_key":"languages","input_type":"radio","language_keys":["en-GB","es-ES"]},
            {"user_settings_key":"understoodLanguages","section_title_key":"languages","input_type":"check","language_keys":["en-GB","es-ES","fr-FR"]}]"""
        val served = FirebaseRemoteConfig.getInstance().setDefaultsAsync(RemoteConfigDefaults.tourmaletDefaults + ("languageOptions" to options))
        finish { auth.getEnsureAnonymous()() }
        userId = auth.getFirebaseAuth().currentUser!!.uid
        val stored = app.coreComponent.profilesCollection.document(userId).set(mapOf("_id" to userId, "settings" to mapOf("understoodLanguages" to listOf("en"))))
        val deadline = System.currentTimeMillis() + 5_000
        while (!(served.isComplete && stored.isComplete) && System.currentTimeMillis() < deadline) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
    }

    /** Runs [work] off the main thread while the main looper keeps running, as on a device. */
    private fun finish(work: suspend () -> Unit) {
        val job = GlobalScope.launch(Dispatchers.IO) { work() }
        val deadline = System.currentTimeMillis() + 10_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
    }

    private fun <T : View> View.all(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
        else -> emptyList()
    }

    @Test
    fun theProfilesContentLanguageIsTickedAndAnotherOneIsSavedToIt() {
        val graph = AppGraph()
        val screen = graph.open(R.id.actionLanguageSettingsFragment).requireView()
        fun checks() = screen.all(CheckBox::class.java).filter { it !is RadioButton }
        graph.idle { checks().any { it.isChecked } }
        assertEquals(listOf(true, false, false), checks().map { it.isChecked })
        // The only content language can't be unticked.
        assertEquals(listOf(false, true, true), checks().map { it.isEnabled })
        assertEquals(listOf(true, false), screen.all(RadioButton::class.java).map { it.isChecked })
        checks()[1].performClick()
        val doc = { app.coreComponent.profilesCollection.document(userId).get().let { t -> graph.idle { t.isComplete }; t.result.get("settings.understoodLanguages") } }
        graph.idle { (doc() as? List<*>)?.size == 2 }
        assertEquals(setOf("en-GB", "es-ES"), (doc() as List<*>).toSet())
    }
}
