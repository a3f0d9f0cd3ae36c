package luna

import app.environment3.EnvironmentManager
import errors.SdkNotReady
import app.auth4.TokenRepository
import logging.Logger
import app.session3.SessionManager
import authstate.GiTokenState
import auth.usecase.GiTokenUseCase
import luna.LunaWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LunaWrapperImpl(
    private val lunaInitializer: LunaInitializer,
    private val environmentManager: EnvironmentManager,
    private val firebaseInstanceIdRepository: TokenRepository,
    private val lunaFeatureGateway: SessionManager,
    private val getGITokenUseCase: GiTokenUseCase,
) : LunaWrapper {

    /**
     * Held in memory only, so a new instance hands the same token over again.
     */
    private var lastGiToken: String? = null

    /**
     * The base URL is used as the Sonic environment. The token step runs before the gate refresh,
     * and neither runs if init fails.
     */
    override suspend fun initialise(): Boolean {
        val builder: String = environmentManager.getBaseUrl()
        val deviceId: String = firebaseInstanceIdRepository.getIdToken()
        // The init blocks until Luna is set up, and its realm step runs on the main thread: off the main thread.
        val initialised = withContext(Dispatchers.IO) { lunaInitializer.initialiseWithEnvironment(builder, deviceId) }
        if (!initialised) {
            Logger.warn(SdkNotReady())
        } else {
            consumeGiToken()
            refreshGate()
        }
        return initialised
    }

    private suspend fun consumeGiToken() {
        val state = getGITokenUseCase.execute()
        if (state is GiTokenState.Available) {
            val giToken = state.giToken.value

            // Only consume when signed in and the token differs from the last one consumed
            if (lunaFeatureGateway.isSignedIn() && giToken != lastGiToken) {
                lunaFeatureGateway.storeSonicToken(giToken)
                // Recorded only after storeSonicToken returns, so if it throws, the same token is
                // tried again next time.
                lastGiToken = giToken
            }
        }
    }

    private fun refreshGate() {
        lunaFeatureGateway.enableSettings()
    }
}
