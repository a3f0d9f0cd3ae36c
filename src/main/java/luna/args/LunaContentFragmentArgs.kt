/*
 * Holds a content fragment's navigation arguments and rebuilds them from a Bundle, reading a key
 * only when it is present.
 */
package luna.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class LunaContentFragmentArgs(
    val route: String = "",
    val canonical: String? = null,
    val screenOrigin: String? = null,
    val sonicVideoID: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LunaContentFragmentArgs {
            // Sets the class loader before any read so that the bundle unparcels with this class's
            // loader.
            bundle.setClassLoader(LunaContentFragmentArgs::class.java.classLoader)
            return LunaContentFragmentArgs(
                route = if (bundle.containsKey("route")) {
                    // If route is present but null, this throws IllegalArgumentException, and if
                    // it is absent it becomes an empty string. The three optional keys give null
                    // in both cases.
                    bundle.getString("route") ?: throw IllegalArgumentException("Argument \"route\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                },
                canonical = if (bundle.containsKey("canonical")) bundle.getString("canonical") else null,
                screenOrigin = if (bundle.containsKey("screenOrigin")) bundle.getString("screenOrigin") else null,
                sonicVideoID = if (bundle.containsKey("sonicVideoID")) bundle.getString("sonicVideoID") else null
            )
        }
    }
}
