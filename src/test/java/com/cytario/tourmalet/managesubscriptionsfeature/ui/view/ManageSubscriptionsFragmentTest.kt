// Job: ManageSubscriptionsFragment (the signed-in user's subscriptions from the content server; a row's purchase stays unpaid)
package com.cytario.tourmalet.managesubscriptionsfeature.ui.view

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.auth.datasource.TokenStore
import app.auth.injection.AuthComponent
import app.auth.injection.AuthComponentProvider
import app.auth.network.AuthApi
import app.auth.network.SonicTokenInterceptor
import app.environment3.EnvironmentUrls
import com.cytario.teide.authentication.data.model.GILoginRequestDTO
import com.cytario.tourmalet.data.commondata.network.SonicTokenDecoderImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import contentserver.ContentServer
import httpclient.OkHttpBuilderFactoryImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import androidx.navigation.fragment.FragmentNavigator
import testing.AppGraph

/**
 * The screen as a navigation destination (nothing in the program routes to it: the menu's "Manage subscriptions"
 * opens the store), its graph built by its own ManageSubscriptionsComponentBuilder from the application's Sonic session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ManageSubscriptionsFragmentTest.SignedInApp::class)
class ManageSubscriptionsFragmentTest {

    /** The app as the screen's graph reads it: the auth component's Sonic token interceptor over the stored token. */
    class SignedInApp : Application(), AuthComponentProvider {
        var token: String? = null
        private val tokens = object : TokenStore {
            override fun storeToken(token: String) { this@SignedInApp.token = token }
            override fun getToken(): String? = token
        }

        override fun getAuthComponent(): AuthComponent =
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthComponent::class.java)) { _, method, _ ->
                when (method.name) {
                    "getGoogleCredentialSource" -> SonicTokenInterceptor(tokens, SonicTokenDecoderImpl())
                    else -> error("not used by the screen's graph: ${method.name}")
                }
            } as AuthComponent
    }

    @Before
    fun start() {
        ContentServer.start()
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app, FirebaseOptions.Builder().setApiKey(EnvironmentUrls.FIREBASE_API_KEY).setApplicationId("1:0:android:0").setProjectId("local").build()
            )
        }
    }

    @After
    fun stop() = ContentServer.stop()

    /** The screen as a destination of the app's navigation graph, opened from its blank start. */
    private fun open(graph: AppGraph): ManageSubscriptionsFragment {
        val screen = FragmentNavigator.Destination(graph.nav.navigatorProvider.getNavigator(FragmentNavigator::class.java))
            .apply { id = View.generateViewId(); setClassName(ManageSubscriptionsFragment::class.java.name) }
        graph.nav.graph.addDestination(screen)
        graph.nav.navigate(screen.id)
        graph.idle()
        return graph.screen() as ManageSubscriptionsFragment
    }

    @Test
    fun showsTheUsersSubscriptionsAndARowsPurchaseStaysUnpaid() {
        val auth = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpBuilderFactoryImpl(false).create(emptyList()).build())
            .baseUrl(EnvironmentUrls.BASE_URL).build().create(AuthApi::class.java)
        val login = runBlocking {
            auth.login("local", "", "", "", GILoginRequestDTO(mapOf("username" to "anna@example.com", "password" to "climb-2024")))
        }
        (RuntimeEnvironment.getApplication() as SignedInApp).token = login.body()!!.data.attributes.token

        val graph = AppGraph()
        val screen = open(graph)
        val list = screen.requireView().findViewById<RecyclerView>(com.cytario.tourmalet.R.id.recyclerView)!!
        graph.idle { list.childCount > 0 }

        // Header, anna's one package with its status, footer; the progress bar is gone.
        assertEquals(
            listOf("Manage subscriptions", "Your subscriptions and their status", "plus", "ACTIVE", "Done"),
            AppGraph.texts(list)
        )
        assertEquals(View.GONE, screen.requireView().findViewById<View>(com.cytario.tourmalet.R.id.progressBar)!!.visibility)

        // Tapping the subscription offers its price plan to the store, which has no such product here: nothing opens,
        // nothing is bought, the screen stays.
        list.getChildAt(1).performClick()
        graph.idle()
        assertNull(shadowOf(screen.requireActivity()).nextStartedActivity)
        assertTrue(screen.isResumed)
    }

    @Test
    fun signedOutTheServerRefusesAndTheScreenSaysSo() {
        val graph = AppGraph()
        val screen = open(graph)
        val error = "Something went wrong. Please try again."
        graph.idle { error in AppGraph.texts(screen.requireActivity().window.decorView) }

        // users/me/subscriptions answers 401 without a session: the snackbar shows and the list stays empty.
        assertTrue(error in AppGraph.texts(screen.requireActivity().window.decorView))
        assertEquals(0, screen.requireView().findViewById<RecyclerView>(com.cytario.tourmalet.R.id.recyclerView)!!.adapter!!.itemCount)
    }
}
