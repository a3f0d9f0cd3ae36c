/*
 * Builds typed navigation arguments from a Bundle, and requires "videoId" to be present and
 * non-null.
 */
package dalnolor

import android.os.Bundle
import androidx.navigation.NavArgs

data class RaceInfoFragmentArgs(
        val videoId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RaceInfoFragmentArgs {
            // Sets the bundle's class loader to this class's loader before the argument is read.
            bundle.classLoader = RaceInfoFragmentArgs::class.java.classLoader
            val __videoId : String?
            if (bundle.containsKey("videoId")) {
                __videoId = bundle.getString("videoId")
                if (__videoId == null) {
                    throw IllegalArgumentException("Argument \"videoId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoId\" is missing and does not have an android:defaultValue")
            }
            return RaceInfoFragmentArgs(__videoId)
        }
    }
}
