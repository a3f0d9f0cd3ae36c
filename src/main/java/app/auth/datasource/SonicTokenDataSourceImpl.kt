/*
 * Supplies session tokens from a session API. getIdToken calls the API's logout endpoint and takes
 * a token from its response. getRefreshToken builds a user-agent string, takes the stored token as
 * a bearer header and reads a realm from remote config. It passes all three to the API's token
 * request and takes the token from that response. A null extracted token becomes an empty string
 * in both methods.
 */
package app.auth.datasource

import android.os.Build
import app.auth.network.SessionApi
import app.auth6.bearerHeaderOrNull
import config.ServiceConfig
import config.remote.RemoteConfigParser
import logging.Logger
import network.ResponseHelper

internal class SonicTokenDataSourceImpl(
    private var sonicTokenAPI: SessionApi,
    private val remoteConfigMapper: RemoteConfigParser,
    private val firebaseInstallationDataSource: InstallationDataSource,
    private val localSonicTokenDS: TokenStore,
    private val appVersionName: String,
) : UserTokenSource {

    /**
     * Any exception is logged and turned into an empty token, so callers cannot tell a failed request from a
     * missing token.
     */
    override suspend fun getIdToken(): String {
        return try {
            val response = sonicTokenAPI.logout()
            ResponseHelper.handleResponse(
                response = response,
                responseExtractor = { it.data.attribute.token },
                logTag = "Logout"
            ).orEmpty()
        } catch (e: Exception) {
            Logger.logMessage(e.message)
            ""
        }
    }

    override suspend fun getRefreshToken(): String {
        // When the id is empty, the user agent ends in "; )", e.g.
        // "SampleApp-Android/1.0(Maker/Model; Android/14; )".
        val instanceId = getFirebaseInstanceId()
        val sonicServiceConfig =
            remoteConfigMapper.getValue("sonicServiceConfig", ServiceConfig::class.java)

        // App version, then device, OS and installation id in parentheses
        val userAgent = buildString {
            append("SampleApp-Android/").append(appVersionName)
            append("(").append(Build.MANUFACTURER).append("/").append(Build.MODEL).append("; ")
            append("Android").append("/").append(Build.VERSION.RELEASE).append("; ")
            append(instanceId).append(")")
        }

        // The stored token, if any, goes in the Authorization header; otherwise it is sent empty.
        val accessToken = localSonicTokenDS.getToken().orEmpty().bearerHeaderOrNull()

        val response = sonicTokenAPI.getToken(
            deviceInfo = userAgent,
            bearer = accessToken.orEmpty(),
            realm = sonicServiceConfig.realm.orEmpty()
        )

        // Unlike getIdToken, exceptions from the request or from response handling are not caught
        // here and reach the caller.
        return ResponseHelper.handleResponse(
            response = response,
            responseExtractor = { it.data.attribute.token },
            logTag = "Anon"
        ).orEmpty()
    }

    private suspend fun getFirebaseInstanceId(): String {
        // When the flag is false, fetchId is not called; when the fetch throws, the exception is
        // logged. In both cases the id is empty.
        val instanceId = if (remoteConfigMapper.getRemoteConfigReader().getBoolean("instanceIdToken")) {
            try {
                firebaseInstallationDataSource.fetchId()
            } catch (ex: Exception) {
                Logger.logException(ex)
                ""
            }
        } else {
            ""
        }
        return instanceId
    }

}
