package app.profile.datasource

import android.app.Application
import app.environment3.EnvironmentUrls
import app.username.UsernameApi
import app.username2.UsernameDTO
import app.username2.UsernameInputState
import app.username2.UsernameOutcome
import contentserver.ContentServer
import httpclient.OkHttpBuilderFactoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Choosing a user name, through the app's UsernameApi client and data source to the content server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserMetadataDatasourceImplTest {

    @Before
    fun startServer() = ContentServer.start()

    @After
    fun stopServer() = ContentServer.stop()

    @Test
    fun aSavedUsernameIsThenReportedAsTaken() = runBlocking {
        // The Retrofit client as the app's network module builds it: on the gateway URL of the settings.
        val api = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpBuilderFactoryImpl(false).create(emptyList()).build())
            .baseUrl(EnvironmentUrls().gatewayUrl)
            .build()
            .create(UsernameApi::class.java)
        val dataSource = UserMetadataDatasourceImpl(api, Dispatchers.IO)

        val free = dataSource.validate("hill_rider", null) as UsernameOutcome.Success
        assertEquals(UsernameDTO(false, "hill_rider", emptyList()), free.response)

        val saved = dataSource.saveUsername("hill_rider") as UsernameInputState.Entered
        assertEquals("hill_rider", saved.username)

        val taken = dataSource.validate("hill_rider", null) as UsernameOutcome.Success
        assertEquals(true, taken.response.usernameUsed)
        assertEquals(listOf("hill_rider1", "hill_rider2", "hill_rider3"), taken.response.suggestions)
    }
}
