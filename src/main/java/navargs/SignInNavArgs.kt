package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The sign-in screen's arguments: where to go after signing in, the screen it was opened from
 * (the login action's "source"), and credentials to prefill.
 */
data class SignInNavArgs(
        val destination: String = "/feed",
        val origin: String = "",
        val email: String? = null,
        val password: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignInNavArgs {
            bundle.classLoader = SignInNavArgs::class.java.classLoader
            return SignInNavArgs(
                    bundle.getString("destination") ?: "/feed",
                    bundle.getString("source") ?: "",
                    bundle.getString("email"),
                    bundle.getString("password")
            )
        }
    }
}
