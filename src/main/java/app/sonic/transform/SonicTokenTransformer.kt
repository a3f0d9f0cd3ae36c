/*
 * Gates each wrapped stream behind a token step: the upstream is subscribed only after a token has
 * been resolved and handed to the client. An error in that step reaches subscribers and the
 * upstream never runs. The factory pairs one shared store with whichever client a caller passes
 * in.
 */
package app.sonic.transform

import api.SonicApiClient2
import app.session.SessionTokenStore
import com.veltavo.sonicclient.model.SToken
import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import timber.log.Timber

/**
 * This transformer will query for persisted local token, if not found get a new one from
 * sonic and then set this token into sonic.
 *
 */
class SonicTokenTransformer<T : Any>(
    private val loginPersistentDataSource: SessionTokenStore,
    private val sonicClient: SonicApiClient2
) : FlowableTransformer<T, T>,
    SingleTransformer<T, T>,
    CompletableTransformer {

    /**
     * flatMapPublisher subscribes the upstream only after the token Single succeeds; the token
     * value is not forwarded into the upstream.
     */
    override fun apply(upstream: Flowable<T>): Flowable<T> =
        sonicToken
            .flatMapPublisher { sonicToken -> continueWithUpstream(upstream, sonicToken) }

    override fun apply(upstream: Completable): Completable =
        sonicToken
            .flatMapCompletable { sonicToken -> continueWithCompletable(upstream, sonicToken) }

    override fun apply(remoteCall: Single<T>): Single<T> =
        sonicToken
            .flatMap { sonicToken -> continueWithRemoteCall(remoteCall, sonicToken) }

    // Rx Operators

    private fun continueWithUpstream(upstream: Flowable<T>, sonicToken: String): Flowable<T> =
        upstream

    private fun continueWithCompletable(upstream: Completable, sonicToken: String): Completable =
        upstream

    private fun continueWithRemoteCall(remoteCall: Single<T>, sonicToken: String): Single<T> =
        remoteCall

    /**
     * This is a getter, so each apply call builds a new chain and repeats the eager client sync
     * inside it.
     */
    private val sonicToken
        get() = ensureSonicToken2()

    private fun ensureSonicToken2(): Single<String> {
        // fromCallable reads the store lazily on every subscription, so a resubscription sees any
        // token saved by an earlier attempt.
        val localSonicToken = Single.fromCallable(::fetchLocalToken)

        // Deferred so that the remote call is made only when the local token is absent; the
        // fetched token is saved before it continues downstream.
        val remoteSonicToken = Single.defer(::fetchRemoteToken)
            .map { sonicToken -> extractToken(sonicToken) }
            .doOnSuccess { userToken -> storeToken(userToken) }

        // This runs when apply assembles the chain, not on subscription, so the client receives
        // the store's subject token even if nothing ever subscribes.
        syncSonicWithLogin()

        // The token is pushed to the client in doOnSuccess, which happens before flatMap
        // subscribes the upstream.
        return localSonicToken
            .filter { userToken -> isTokenPresent(userToken) }
            .switchIfEmpty(remoteSonicToken)
            .doOnSuccess { userToken -> pushTokenToSonic(userToken) }
    }

    private fun pushTokenToSonic(userToken: String?) {
        sonicClient.saveLoginToken(userToken)
    }

    private fun isTokenPresent(userToken: String) =
        userToken != ""

    private fun storeToken(userToken: String) {
        loginPersistentDataSource.saveUserToken(userToken)
    }

    private fun extractToken(sonicToken: SToken): String {
        Timber.i("Received new token")
        // A missing token becomes an empty string. It is then stored and pushed as such, and the
        // next local read treats it as absent.
        return sonicToken.token ?: ""
    }

    private fun fetchRemoteToken() = sonicClient.getToken()

    private fun syncSonicWithLogin() {
        sonicClient.setAdobeToken(loginPersistentDataSource.getAdobeSubjectToken())
    }

    private fun fetchLocalToken(): String = loginPersistentDataSource.getUserToken()

    class Factory(
        private val loginPersistentDataSource: SessionTokenStore
    ) {
        fun <T : Any> create(sonicClient: SonicApiClient2): SonicTokenTransformer<T> {
            return SonicTokenTransformer(
                loginPersistentDataSource,
                sonicClient
            )
        }
    }
}
