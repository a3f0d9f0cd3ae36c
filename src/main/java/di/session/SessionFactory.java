package di.session;

import app.res.LunaSdk;
import app.session3.SessionManager;
import uploader.session.UploadLauncher;

public final class SessionFactory {
  /**
   * The plugin provider receives the SDK and the upload launcher and builds the session manager
   * from them.
   */
  public static SessionManager createSession(LunaPluginProvider lunaPluginFactory, LunaSdk appConfig, UploadLauncher sessionManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(lunaPluginFactory.createPlugin(appConfig, sessionManager));
  }
}
