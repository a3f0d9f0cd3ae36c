package app.subscription.ui

import com.cytario.tourmalet.R

/** Resource ids of the texts above the subscription cards. */
object SubscriptionCardStrings {
    const val PREMIUM_TITLE = R.string.PREMIUM_TITLE
    const val PREMIUM_DESCRIPTION = R.string.PREMIUM_DESCRIPTION
    const val LAUNCH_TITLE = R.string.LAUNCH_TITLE
    const val LAUNCH_DESCRIPTION = R.string.LAUNCH_DESCRIPTION
}
