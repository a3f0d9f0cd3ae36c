/*
 * Keeps the player session in step with the token stream: each Success or Pending auth state is
 * decoded, and an id with the GCN prefix initialises the user while anything else signs out.
 * Collection runs on the given dispatcher, IO by default, and suspends until the token flow
 * completes.
 */
package app.mux

import auth.errors.SonicUserIdFormatException
import app.logging.Logger
import app.session3.SessionManager
import app.auth.repository.SonicTokenRepo
import auth.state.AuthState
import com.cytario.tourmalet.data.commondata.network.SonicTokenDecoder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MuxAnalytics @JvmOverloads constructor(
    private val lunaFeatureGateway: SessionManager,
    private val sonicTokenRepository: SonicTokenRepo,
    private val sonicTokenDecoder: SonicTokenDecoder,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : MuxPlugin {
    override suspend fun initialisePlugin() {
        withContext(dispatcher) {
            // Other auth states are skipped without touching the session, so the current user
            // stays in place.
            sonicTokenRepository.observeSonicToken().collect { authState ->
                val token = when (authState) {
                    is AuthState.Success -> authState.token
                    is AuthState.Pending -> authState.token
                    else -> return@collect
                }
                val decoded = sonicTokenDecoder.decode(token)

                if (decoded != null && decoded.isGcnUserId()) {
                    lunaFeatureGateway.initializeUser(decoded)
                } else {
                    // Both a null decode and a foreign id land here; foreign ids are also logged
                    // by isGcnUserId.
                    lunaFeatureGateway.signOut()
                }
            }
        }
    }

    // Ids outside the GCN namespace are reported and rejected.
    private fun String.isGcnUserId(): Boolean =
        if (startsWith(prefix = "USERID:gcn:")) {
            true
        } else {
            Logger.logException(SonicUserIdFormatException())
            false
        }

    companion object
}
