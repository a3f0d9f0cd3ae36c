/*
 * Each createPlugin call wraps the given SDK and upload launcher in a new LunaSessionManager.
 */
package di.session

import app.res.LunaSdk
import app.session3.LunaSessionManager
import app.session3.SessionManager
import uploader.session.UploadLauncher

class LunaPluginProvider {
  fun createPlugin(lunaSDK: LunaSdk, muxPluginFactory: UploadLauncher): SessionManager {
    return LunaSessionManager(lunaSDK, muxPluginFactory)
  }
}
