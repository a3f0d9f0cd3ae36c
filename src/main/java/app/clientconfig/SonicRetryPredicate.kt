/*
 * Decides, for an Rx retry given an attempt count and an error, whether a failed Sonic call is
 * retried. Only an ApiError mapped to a server error code at count 1 or less retries, and it
 * clears both stored tokens first.
 */
package app.clientconfig

import app.apierror.ApiErrorCode
import app.errors5.SonicErrorMapper
import logging.Logger
import app.network.rxerrors.ApiError
import app.session.SessionTokenStore
import io.reactivex.functions.BiPredicate

class SonicRetryPredicate(
    private val loginPersistentDataSource: SessionTokenStore,
    private val sonicErrorMapper: SonicErrorMapper
) : BiPredicate<Any?, Any?> {

    override fun test(t1: Any, t2: Any): Boolean {
        return shouldRetry(t1 as Int, t2 as Throwable)
    }

    fun shouldRetry(count: Int, throwable: Throwable): Boolean {
        // Count 1 with a server error gives true; count 2, or any non-ApiError, gives false.
        val shouldRetry = (
                (throwable as? ApiError)?.let {
                    sonicErrorMapper.mapError(it)
                } is ApiErrorCode.ApiErrorCodeServer) && count <= 1

        if (shouldRetry) {
            loginPersistentDataSource.clearUserToken()
            loginPersistentDataSource.clearAdobeSubjectToken()
        }

        Logger.log("Sonic API call failed. Tried $count times. [shouldRetry? $shouldRetry]")
        return shouldRetry
    }
}
