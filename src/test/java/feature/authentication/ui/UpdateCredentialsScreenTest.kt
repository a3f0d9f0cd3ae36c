package feature.authentication.ui

import android.app.Application
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.auth.viewmodel.UpdateCredentialsViewModel
import app.auth7.AuthTokenSaver
import app.auth7.GetCredentialsUseCase
import app.auth7.SonicAuthUseCase
import app.navigation.ContentUrls
import app.navigation.NavDirection
import app.navigation.Navigator
import auth.login.AuthResult
import auth.login.CredentialsProviderParams
import auth.login.LoginErrorType
import auth.login.SelteviaParams
import auth.token.AuthToken
import authstate.SelteviaResultUseCase
import credentials.tracking.CredentialsTracker
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import seltevia.SelteviaResult
import testing.ComposeTree

/** The update-credentials screen driven by its view model, as UpdateCredentialsFragment joins them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateCredentialsScreenTest {

    private val directions = mutableListOf<NavDirection>()
    private val submitted = mutableListOf<CredentialsProviderParams>()
    private val savedTokens = mutableListOf<String>()

    private fun show(result: AuthResult): ComposeTree {
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CredentialsTracker::class.java)) { _, _, _ -> null }
            as CredentialsTracker
        val viewModel = UpdateCredentialsViewModel(
            object : SonicAuthUseCase {
                override suspend fun authenticate(provider: CredentialsProviderParams): AuthResult {
                    submitted += provider
                    return result
                }
            },
            object : AuthTokenSaver {
                override fun saveToken(token: String) { savedTokens += token }
            },
            object : GetCredentialsUseCase {
                override suspend fun getCredentials() = SelteviaParams("key-1", "challenge")
            },
            object : SelteviaResultUseCase {
                override fun execute() = flowOf(SelteviaResult.SelteviaSuccess("seltevia-token"))
            },
            object : Navigator {
                override fun navigate(direction: NavDirection) { directions += direction }
            },
            tracker
        )
        return ComposeTree.show {
            val state by viewModel.credentialsState.collectAsState()
            UpdateCredentialsScreen(state, viewModel)
        }
    }

    @Test
    fun continueOpensTheChallengeThenSubmitsAndShowsARefusal() {
        val screen = show(AuthResult.Failure(LoginErrorType.USERNAME_TAKEN))
        assertFalse(screen.enabled("B"))
        screen.type("s", "ada@example.com")
        assertFalse(screen.enabled("B"))
        screen.type("B", "secret")
        assertTrue(screen.enabled("B"))

        screen.clickText("B")

        assertEquals(NavDirection.UriDirection(ContentUrls.selteviaUrl("key-1", "challenge")), directions.first())
        assertEquals(
            listOf(CredentialsProviderParams("seltevia-token", "key-1", "ada@example.com", "secret", true)),
            submitted
        )
        assertTrue(savedTokens.isEmpty())
        val dialog = ShadowDialog.getLatestDialog()
        val shown = ComposeTree(dialog.window!!.decorView)
        assertTrue(shown.texts().containsAll(listOf("Username taken", "An account with this email already exists.")))
        shown.clickText("CLOSE")
        assertFalse(dialog.isShowing)
    }

    @Test
    fun anAcceptedSubmitSavesTheTokenAndOpensTheCompletedPage() {
        val screen = show(AuthResult.Success(AuthToken("sonic-token")))
        screen.type("s", "ada@example.com")
        screen.type("B", "secret")
        screen.clickText("B")

        assertEquals(listOf("sonic-token"), savedTokens)
        assertEquals(
            NavDirection.UriDirection("https://content.example/auth/completedcredentialsprocess/ada@example.com"),
            directions.last()
        )
        screen.clickText("A")
        assertEquals(NavDirection.Back, directions.last())
    }
}
