package model

import app.billing.BillingProvider
import menudata.MenuItem
import profile4.FirebaseAuthCredentials

/** The menu rows with the credentials and billing platform they were derived from. */
data class MenuResponse(
    val menuItems: List<MenuItem>,
    val credentials: FirebaseAuthCredentials,
    val subscribedPlatform: BillingProvider,
)
