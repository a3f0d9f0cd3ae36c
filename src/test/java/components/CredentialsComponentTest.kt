package components

import android.app.Application
import android.os.Looper
import android.util.Base64
import app.auth.datasource.TokenStoreImpl
import app.auth.injection.FirebaseAuthModule
import app.auth.network.AuthApi
import app.auth.viewmodel.CredentialsLandingViewModel
import app.config2.ConfigurationHolder
import app.device2.PreferencesProvider
import app.environment3.EnvironmentUrls
import app.navigation.NavDirection
import app.navigation.Navigator
import app.player.stream.SonicCredentialsApi
import app.preferences.SharedPreferencesStore
import auth.login.AuthResult
import auth.login.CredentialsProviderParams
import com.cytario.teide.authentication.data.model.GILoginRequestDTO
import com.cytario.tourmalet.feature.authenticationfeature.ui.AlreadyCompletedCredentialsFragment
import com.cytario.tourmalet.feature.authenticationfeature.ui.CompletedCredentialsProcessFragment
import com.cytario.tourmalet.feature.authenticationfeature.ui.CredentialsLandingFragment
import com.cytario.tourmalet.feature.authenticationfeature.ui.UpdateCredentialsFragment
import com.google.firebase.auth.FirebaseAuth
import contentserver.ContentServer
import data.DataComponentHolder
import httpclient.OkHttpBuilderFactoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import router.RouterDaggerCreator

/** The credentials screens as the application's credentials component injects them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CredentialsComponentTest {

    @Before
    fun startServer() = ContentServer.start()

    @After
    fun stopServer() = ContentServer.stop()

    @Test
    fun aSignedInUserWithAUsernameIsSentToTheAlreadyCompletedPage() {
        val app = RuntimeEnvironment.getApplication()
        // Built as App.initialiseUploaderComponents builds it.
        val component = DaggerCredentialsComponent.builder()
            .authModule(ConfigurationHolder.getConfigurationComponent(app))
            .dataModule(DataComponentHolder.getDataComponent(app))
            .networkModule(RouterDaggerCreator.create(app))
            .cacheModule(FirebaseAuthModule(app))
            .create()

        // A registered user: signed in to Firebase and holding a Sonic session of a stored account.
        val firebaseApp = ConfigurationHolder.getConfigurationComponent(app).getAnalytics().getFirebaseApp(app)
        val payload = Base64.encodeToString("{\"uid\":\"anna\"}".toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        FirebaseAuth.getInstance(firebaseApp).signInWithCustomToken("header.$payload.signature")
        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpBuilderFactoryImpl(false).create(emptyList()).build())
            .baseUrl(EnvironmentUrls.BASE_URL)
            .build()
        val auth = retrofit.create(AuthApi::class.java)
        val login = runBlocking {
            auth.login("local", "", "", "", GILoginRequestDTO(mapOf("username" to "anna@example.com", "password" to "climb-2024")))
        }
        TokenStoreImpl(SharedPreferencesStore(PreferencesProvider(app).getPreferences()))
            .storeToken(login.body()!!.data.attributes.token)

        // Every screen gets its view-model factory from a navigator of the component.
        val navigator = component.credentialsNavigatorBuilder().build()
        val landing = CredentialsLandingFragment().also { navigator.injectCredentialsLanding(it) }
        assertNotNull(UpdateCredentialsFragment().also { navigator.injectUpdateCredentials(it) }.viewModelFactory)
        assertNotNull(AlreadyCompletedCredentialsFragment().also { navigator.inject(it) }.viewModelFactory)
        assertNotNull(CompletedCredentialsProcessFragment().also { navigator.inject(it) }.viewModelFactory)

        val directions = mutableListOf<NavDirection>()
        val viewModel = landing.viewModelFactory.create(object : Navigator {
            override fun navigate(direction: NavDirection) {
                directions.add(direction)
            }
        })
            .create(CredentialsLandingViewModel::class.java)
        viewModel.onContinueClicked()
        val deadline = System.currentTimeMillis() + 10_000
        while (directions.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The Sonic user has a username, so the user already has username/password credentials.
        assertEquals(
            listOf("https://content.example/auth/alreadycompletedcredentials/anna_climbs"),
            directions.map { (it as NavDirection.UriDirection).path },
        )

        // Updating the credentials as the update-credentials screen does stores them: they then sign in.
        val credentials = CredentialsModule.sonicAuthRepository(
            retrofit.create(SonicCredentialsApi::class.java), CredentialsModule.sonicTokenStore(FirebaseAuthModule(app)),
        )
        val params = CredentialsProviderParams("seltevia-token", "site-key", "anna_rides", "descend-2025", false)
        assertTrue(runBlocking { credentials.fetchStream(params) } is AuthResult.Success)
        val relogin = runBlocking {
            auth.login("local", "", "", "", GILoginRequestDTO(mapOf("username" to "anna_rides", "password" to "descend-2025")))
        }
        assertTrue(relogin.isSuccessful)
    }
}
