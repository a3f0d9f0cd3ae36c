package app.auth.injection;

import com.facebook.login.LoginManager;

/**
 * Gets the Facebook LoginManager from the module; the logout use case takes it.
 */
public final class LoginManagerFactory implements dn0.d_2<LoginManager> {
    public static LoginManager provide(FacebookLoginModule module) {
        return dn0.g_2.e(module.getFacebookLoginManager());
    }
}
