package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The create-account screen's arguments: the screen it was opened from ("source") and where to go
 * afterwards ("destination"), as the create-account action writes them.
 */
data class CreateAccountArgs(
        val Source: String = "",
        val destination: String = "/feed"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateAccountArgs {
            bundle.classLoader = CreateAccountArgs::class.java.classLoader
            return CreateAccountArgs(
                    bundle.getString("source") ?: "",
                    bundle.getString("destination") ?: "/feed"
            )
        }
    }
}
