/*
 * Supplies the FacebookLoginModule's LoginManager, throwing NullPointerException when the module
 * returns null.
 */
package app.auth.injection;

import com.facebook.login.LoginManager;

public final class LoginManagerFactory {
    public static LoginManager provide(FacebookLoginModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.getFacebookLoginManager());
    }
}
