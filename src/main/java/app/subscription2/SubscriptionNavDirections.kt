/*
 * Offers one factory that forwards subscription arguments to Actions.createSubscribe, with
 * defaults that mirror SubscriptionFragmentArgs.
 */
package app.subscription2

import androidx.navigation.NavDirections
import app.action.Actions

class SubscriptionNavDirections {
    companion object {
        fun create(
            pricePlan: String? = null,
            screenOrigin: String = "",
            productAliasName: String? = "racepass",
            videoId: String? = null,
            videoTitle: String? = null
        ): NavDirections {
            // Every argument is passed by name, so a change in createSubscribe's parameter order
            // would not mix the values up.
            return Actions.createSubscribe(
                pricePlan = pricePlan,
                screenOrigin = screenOrigin,
                productAliasName = productAliasName,
                videoId = videoId,
                videoTitle = videoTitle
            )
        }
    }
}
