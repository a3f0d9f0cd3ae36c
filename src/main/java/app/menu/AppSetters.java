/*
 * Static helpers that write an EnvironmentManager and a RemoteConfigWrapper directly into App's
 * fields; each call overwrites the previous value.
 */
package app.menu;

import com.cytario.tourmalet.app.App;

import app.environment3.EnvironmentManager;
import config.remote.RemoteConfigWrapper;

public final class AppSetters {
    public static void setTracker(App app, EnvironmentManager environmentManager) {
        app.environmentManager = environmentManager;
    }

    public static void setSession(App app, RemoteConfigWrapper remoteConfigWrapper) {
        app.remoteConfigWrapper = remoteConfigWrapper;
    }
}
