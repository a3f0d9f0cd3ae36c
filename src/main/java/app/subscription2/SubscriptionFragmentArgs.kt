/*
 * Holds the subscription screen's navigation arguments and rebuilds them from a Bundle. Each
 * argument keeps its declared default when its key is absent.
 */
package app.subscription2

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubscriptionFragmentArgs(
    val pricePlan: String? = null,
    val screenOrigin: String = "",
    val productAliasName: String? = "racepass",
    val videoId: String? = null,
    val videoTitle: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriptionFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = SubscriptionFragmentArgs::class.java.classLoader
            return SubscriptionFragmentArgs(
                if (bundle.containsKey("pricePlan")) bundle.getString("pricePlan") else null,
                if (bundle.containsKey("screenOrigin")) {
                    // A present key with a null value throws, because screenOrigin is non-null. An
                    // absent key falls back to the empty default.
                    bundle.getString("screenOrigin")
                        ?: throw IllegalArgumentException("Argument \"screenOrigin\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                },
                if (bundle.containsKey("productAliasName")) bundle.getString("productAliasName") else "racepass",
                if (bundle.containsKey("videoId")) bundle.getString("videoId") else null,
                if (bundle.containsKey("videoTitle")) bundle.getString("videoTitle") else null
            )
        }
    }
}
