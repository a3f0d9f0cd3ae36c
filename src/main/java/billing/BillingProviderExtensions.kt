package billing

import app.billing.BillingProvider

/** True when the subscription was bought through Google Play. */
val BillingProvider.isGooglePlay: Boolean
    get() = this == BillingProvider.GOOGLE
