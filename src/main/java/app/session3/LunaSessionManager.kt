/*
 * Implements SessionManager by passing each call to the LunaSdk client or to UploadLauncher. Sign
 * out and the token go to the content loader. Signed-in status is read from isFeatureEnabled, and
 * starting a user opens an upload session for that id.
 */
package app.session3

import app.res.LunaSdk
import uploader.session.UploadLauncher

class LunaSessionManager(
    private val lunaClient: LunaSdk,
    private val userFactory: UploadLauncher,
) : SessionManager {

    override fun signOut() {
        lunaClient.contentLoader.logout()
    }

    override fun isSignedIn(): Boolean = lunaClient.isFeatureEnabled()

    override fun storeSonicToken(sonicToken: String) {
        lunaClient.contentLoader.updateUserToken(sonicToken)
    }

    override fun initializeUser(sonicUserId: String) {
        userFactory.startUploadSession(sonicUserId)
    }

    override fun enableSettings() {
        // Sets a flag on the content service runtime config; nothing here turns it off again.
        lunaClient.contentService.runtimeConfig.enableV2UserPreferences = true
    }
}
