// Job: the language settings (languagesfeature LanguagesFragment), opened from the program's start by the menu's Language row (MenuController: actionLanguageSettingsFragment).
package com.cytario.tourmalet.languagesfeature.ui

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import app.auth.injection.AuthComponentProvider
import app.di5.CoreComponentProvider
import com.cytario.tourmalet.R
import com.cytario.tourmalet.app.ui.menu.MenuFragment
import contentserver.ContentServer
import host.DeviceRunner
import host.Program
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import configurations.RemoteConfigDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.robolectric.shadows.ShadowLooper
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The interface and content language sections, as remote config lists them (the app has no in-app list), for a user whose profile reads English. */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class LanguagesFragmentTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = ContentServer.stop()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val auth = (app as AuthComponentProvider).getAuthComponent()
    private val profiles = (app as CoreComponentProvider).coreComponent.profilesCollection
    private lateinit var graph: Program
    private lateinit var userId: String

    @Before
    fun userAndOptions() {
        graph = Program()
        // Once App's own start of remote config has set its defaults.
        graph.idle { FirebaseRemoteConfig.getInstance().getString("sonicServiceConfig").isNotEmpty() }
        val options = """[{"user_settings_key":"interfaceLanguage","section_title_key":"languages","input_type":"radio","language_keys":["en-GB","es-ES"]},
            {"user_settings_key":"understoodLanguages","section_title_key":"languages","input_type":"check","language_keys":["en-GB","es-ES","fr-FR"]}]"""
        val served = FirebaseRemoteConfig.getInstance().setDefaultsAsync(RemoteConfigDefaults.tourmaletDefaults + ("languageOptions" to options))
        finish { auth.getEnsureAnonymous()() }
        userId = auth.getFirebaseAuth().currentUser!!.uid
        val stored = profiles.document(userId).set(mapOf("_id" to userId, "settings" to mapOf("understoodLanguages" to listOf("en"))))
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
        // The profile toolbar's navigation icon opens the menu by this action; its Language row opens the screen.
        val menu = graph.open(R.id.toolbar_navigation_destination) as MenuFragment
        var row: View? = null
        graph.idle { row = menu.requireView().all(TextView::class.java).firstOrNull { it.text.toString() == graph.main.getString(R.string.cellTitleLanguage) }; row != null }
        while (!row!!.hasOnClickListeners()) row = row!!.parent as View
        row!!.performClick()
        graph.idle { graph.fragment() is LanguagesFragment && graph.fragment()!!.view != null }
        val screen = graph.fragment()!!.requireView()
        fun checks() = screen.all(CheckBox::class.java).filter { it !is RadioButton }
        graph.idle { checks().any { it.isChecked } }
        assertEquals(listOf(true, false, false), checks().map { it.isChecked })
        // The only content language can't be unticked.
        assertEquals(listOf(false, true, true), checks().map { it.isEnabled })
        assertEquals(listOf(true, false), screen.all(RadioButton::class.java).map { it.isChecked })
        checks()[1].performClick()
        val doc = { profiles.document(userId).get().let { t -> graph.idle { t.isComplete }; t.result.get("settings.understoodLanguages") } }
        graph.idle { (doc() as? List<*>)?.size == 2 }
        assertEquals(setOf("en-GB", "es-ES"), (doc() as List<*>).toSet())
    }
}
