package com.veltavo.sonicclient.model

/**
 * Represents in app purchase information received by an IAP provider, e.g. Google Play.
 *
 * @property appId appId of the in app purchase.
 * @property provider name of the IAP provider, e.g. Google Play.
 * @property token in app purchase token.
 */
data class SInAppPurchase(
        val provider: String,
        val token: String,
        val appId: String,
        val providerSpecificData: SProviderSpecificData? = null
)
