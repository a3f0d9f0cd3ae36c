package app.clientconfig

import android.app.Application
import api.SonicApiClient2
import app.auth.network.AuthApi
import app.di11.KoinSetup
import app.environment3.EnvironmentUrls
import app.presentation.LoginRepository
import com.cytario.teide.authentication.data.model.GILoginRequestDTO
import contentserver.ContentServer
import httpclient.OkHttpBuilderFactoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The Luna start and home page through the Koin-built SonicRepository to the content server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SonicRepositoryTest {

    @Before
    fun startServer() = ContentServer.start()

    @After
    fun stopServer() = ContentServer.stop()

    @Test
    fun realmRouteAndSignedInUserComeFromTheStoredContent() {
        KoinSetup.init(RuntimeEnvironment.getApplication())
        val repository: SonicRepository = KoinSetup.koin.get()
        val params = SonicApiClient2.Params(
            clientId = EnvironmentUrls.CLIENT_ID, appName = "app", appVersionName = "1", deviceId = "device-1",
            configName = "android", osName = "Android",
        )
        repository.initialiseRealm("cycling", params).blockingAwait()
        repository.setPageSize(1)

        // The route resolves to the stored home page; a page size of 1 shows its first collection only.
        val page = repository.getPageByUrl("/home", emptyMap()).blockingGet()
        assertEquals("Home", page.title)
        val collections = page.items!!.map { it.collection!! }
        assertEquals(listOf("Race highlights"), collections.map { it.title })
        assertEquals(listOf("Stage 1 highlights", "Mountain stage"), collections[0].items!!.map { it.video?.name })
        assertTrue(repository.getMe().blockingGet().anonymous)
        assertFalse(repository.getVideo("video-3").blockingFirst().playbackAllowed!!)

        // Signed in with a stored account, the same client answers for that user and their package.
        val auth = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpBuilderFactoryImpl(false).create(emptyList()).build())
            .baseUrl(EnvironmentUrls.BASE_URL)
            .build()
            .create(AuthApi::class.java)
        val login = runBlocking {
            auth.login("local", "", "", "", GILoginRequestDTO(mapOf("username" to "anna@example.com", "password" to "climb-2024")))
        }
        KoinSetup.koin.get<LoginRepository>().saveToken(login.body()!!.data.attributes.token)

        val me = repository.getMe().blockingGet()
        assertEquals("anna_climbs", me.username)
        assertFalse(me.anonymous)
        assertTrue(repository.getUserEntitlementsSummary().blockingGet().hasActiveAcquiredCapabilities)
        assertTrue(repository.getVideo("video-3").blockingFirst().playbackAllowed!!)
    }
}
