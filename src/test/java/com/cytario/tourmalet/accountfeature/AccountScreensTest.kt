package com.cytario.tourmalet.accountfeature

import app.environment3.EnvironmentUrls
import android.app.Application
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.account3.UpdateProfileNameUseCase
import app.auth.injection.AuthComponent
import app.auth.injection.AuthComponentProvider
import auth.usecase.GetProfileUseCase
import com.cytario.tourmalet.R
import com.cytario.tourmalet.accountfeature.onboarding.ui.DisplayNameFragment
import com.cytario.tourmalet.accountfeature.profile.ui.EditProfileFragment
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kx.Strings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import profile4.ProfileState
import profile4.UserProfile
import testing.ComposeTree

/** The signed-in user's display-name step and profile editor, over a stored profile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountScreensTest.SignedInApp::class)
class AccountScreensTest {

    /** The auth component as these screens read it: the stored profile and the name it saves. */
    class SignedInApp : Application(), AuthComponentProvider {
        val savedNames = mutableListOf<Pair<String?, String?>>()

        private val profile = UserProfile(username = "ada", bio = "Rides", firstName = "Ada", lastName = "Lovelace")

        override fun getAuthComponent(): AuthComponent =
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthComponent::class.java)) { _, method, _ ->
                when (method.name) {
                    "getSignInUseCase" -> object : GetProfileUseCase {
                        override suspend fun execute() = ProfileState.ProfileLoaded(profile)
                    }
                    "getAuthConfigRepo" -> object : UpdateProfileNameUseCase {
                        override suspend fun updateName(firstName: String?, lastName: String?) {
                            savedNames += firstName to lastName
                        }
                    }
                    else -> unused(method.returnType, method.name)
                }
            } as AuthComponent

        /** Parts the graphs wire up but these screens do not reach. */
        private fun unused(type: Class<*>, name: String): Any =
            if (type.isInterface) Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ ->
                error("not used here: $name.${m.name}")
            } else error("not used here: $name")
    }

    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Before
    fun firebase() {
        if (FirebaseApp.getApps(app).none { it.name == FirebaseApp.DEFAULT_APP_NAME }) {
            FirebaseApp.initializeApp(
                app, FirebaseOptions.Builder().setApiKey(EnvironmentUrls.FIREBASE_API_KEY).setApplicationId("1:0:android:0").setProjectId("local").build()
            )
        }
    }

    /** Opens the screen as the app's navigation does, with a place for each step's next destination. */
    private fun open(screen: Class<out Fragment>, vararg args: Pair<String, Any>): Pair<NavController, View> {
        // Frames wait for the clock, so a spinner's endless animation can't hold the looper.
        ShadowChoreographer.setPaused(true)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val navHost = NavHostFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost)
            .setPrimaryNavigationFragment(navHost).commitNow()
        val nav = navHost.navController
        val fragments = nav.navigatorProvider.getNavigator(FragmentNavigator::class.java)
        fun destination(id: Int, type: Class<out Fragment>) =
            FragmentNavigator.Destination(fragments).apply { this.id = id; setClassName(type.name) }
        val graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply { id = View.generateViewId() }
        val start = destination(View.generateViewId(), Fragment::class.java)
        val target = destination(View.generateViewId(), screen)
        listOf(start, target, destination(R.id.displayNameNext, Fragment::class.java)).forEach(graph::addDestination)
        graph.setStartDestination(start.id)
        nav.graph = graph
        nav.navigate(target.id, bundleOf(*args))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        ComposeTree.idle()
        return nav to navHost.childFragmentManager.fragments.single { screen.isInstance(it) }.requireView()
    }

    @Test
    fun theDisplayNameStepShowsTheStoredNamesAndSavesThemBeforeMovingOn() {
        val (nav, view) = open(DisplayNameFragment::class.java)
        val screen = ComposeTree(view)
        val fields = screen.nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }
        assertTrue(fields.toString(), fields.containsAll(listOf("Ada", "Lovelace")))

        screen.clickText(app.getString(Strings.saveButton))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(listOf<Pair<String?, String?>>("Ada" to "Lovelace"), app.savedNames)
        assertEquals(R.id.displayNameNext, nav.currentDestination?.id)
    }

    @Test
    fun theProfileEditorOffersSaveOnlyOnceSomethingChanged() {
        val (_, view) = open(EditProfileFragment::class.java, "selectField" to "0")
        val screen = ComposeTree(view)
        val fields = screen.nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        val shown = fields.mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }
        assertTrue(shown.toString(), shown.containsAll(listOf("Ada", "Lovelace", "ada", "Rides")))
        assertFalse(screen.enabled("Save"))

        fields.first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Rides" }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Rides daily"))
        ComposeTree.idle()
        assertTrue(screen.enabled("Save"))
    }
}
