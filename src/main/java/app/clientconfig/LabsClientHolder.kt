/*
 * Builds an AuthenticatedClient and keeps the last one built for later lookup, so createLabsClient
 * must run before getLabsClient is called.
 */
package app.clientconfig

import api.AuthenticatedClient
import api.SonicApiClient2
import app.res.LunaSettings
import app.sonic.log.StringSetting

class LabsClientHolder {

    private var labsClient: AuthenticatedClient? = null

    fun createLabsClient(
        baseUrl: String,
        tokenHandler: StringSetting,
        params: SonicApiClient2.Params
    ): AuthenticatedClient {
        return AuthenticatedClient.create(
            LunaSettings.debugEnabled,
            baseUrl,
            tokenHandler,
            params
        ).also {
            // Each call replaces the held client, so getLabsClient returns the most recently built
            // one.
            labsClient = it
        }
    }

    /**
     * requireNotNull throws IllegalArgumentException with this message when no client has been
     * created yet.
     */
    fun getLabsClient() = requireNotNull(labsClient) { "LabsClient not instantiated" }
}
