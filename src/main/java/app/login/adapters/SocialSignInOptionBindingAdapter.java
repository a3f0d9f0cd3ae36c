/*
 * Static binding adapter that hands an internet connection checker to a social sign-in option view
 * by assigning the view's field directly.
 */
package app.login.adapters;

import com.cytario.tourmalet.accountfeature.login.ui.widget.SocialSignInOptionView;

import connectivity.InternetConnectionChecker;

public final class SocialSignInOptionBindingAdapter {
    public static void bindInternetConnection(
        SocialSignInOptionView view,
        InternetConnectionChecker internetConnection
    ) {
        view.internetConnection = internetConnection;
    }
}
