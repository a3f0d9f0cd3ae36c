/*
 * Keeps an authentication token in local storage and publishes auth state through a shared
 * MutableStateFlow. getSonicToken uses the stored token first and calls the remote source only
 * when storage is empty. Every fetched token goes through saveToken, which stores it before
 * emitting Success. initialise turns the result of that lookup into a SignedOut or Success state.
 */
package app.auth4

import app.auth.datasource.TokenStore
import app.auth.datasource.UserTokenSource
import app.auth.repository.SonicTokenRepo
import auth.state.AuthState
import app.errors6.ExceptionWrapper
import app.extensions.logTaggedMessage
import logging.Logger
import perf.PerfTracer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class SonicTokenRepositoryImpl(
    private var sonicDataSource: UserTokenSource,
    private val localDataSource: TokenStore,
    private val tokenObserver: MutableStateFlow<AuthState>,
    private val ioDispatcher: CoroutineDispatcher
) : SonicTokenRepo {

    /**
     * Stores the ID token from the remote source and sets the state to Pending, using an empty
     * string when the ID token is null.
     */
    override suspend fun logout() {
        val trace = PerfTracer.start("RE_logout")
        withContext(ioDispatcher) {
            val idToken = sonicDataSource.getIdToken()
            localDataSource.storeToken(idToken)
            tokenObserver.value = AuthState.Pending(idToken ?: "")
        }
        trace.stop()
    }

    override suspend fun getSonicToken(): String {
        val trace = PerfTracer.start("RE_sonicToken")
        return withContext(ioDispatcher) {
            // A null or empty stored token counts as missing, which triggers a remote fetch.
            if (localDataSource.getToken().orEmpty().isNotEmpty()) {
                return@withContext localDataSource.getToken().orEmpty()
            } else {
                try {
                    val sonicToken = sonicDataSource.getRefreshToken()
                    saveToken(sonicToken)
                    sonicToken
                } catch (e: Exception) {
                    Logger.instance.error(ExceptionWrapper("Failed to retrieve sonic token", e))
                    ""
                }
            }
        }.also {
            trace.stop()
        }
    }

    /**
     * Returns the shared flow itself, so the trace times only this call and not its collection.
     */
    override fun observeSonicToken(): Flow<AuthState> =
        PerfTracer.start("RE_observeSonicToken").let { trace ->
            tokenObserver.also {
                trace.stop()
            }
        }

    override suspend fun saveToken(sonicToken: String) {
        localDataSource.storeToken(sonicToken)
        tokenObserver.emit(AuthState.Success(sonicToken))
    }

    /**
     * Always calls the remote source, ignoring any cached token, and does not catch errors from
     * the fetch.
     */
    override suspend fun refreshToken(): String {
        Logger.instance.logTaggedMessage("AuthFeature", "GI token refreshed")
        val sonicToken = sonicDataSource.getRefreshToken()
        saveToken(sonicToken)
        return sonicToken
    }

    suspend fun initialise() {
        withContext(ioDispatcher) {
            val token = getSonicToken()
            if (token.isEmpty()) {
                tokenObserver.emit(AuthState.SignedOut)
            } else {
                tokenObserver.emit(AuthState.Success(token))
            }
        }
    }
}
