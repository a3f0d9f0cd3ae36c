/*
 * Backs the purchase flag with a key-value store under the key "purchaseComplete", which defaults
 * to false when absent.
 */
package solvenia.usecase

import app.preferences.KeyValueStore

internal class StorePurchaseCacheImpl(
    private val appPreferences: KeyValueStore,
) : StorePurchaseCache {

    // Returns the stored purchase flag and clears it.
    override fun consumePurchaseComplete(): Boolean {
        val purchaseComplete = appPreferences.getBoolean("purchaseComplete", false)
        // Cleared before returning, so a second call returns false until something sets the key
        // again.
        appPreferences.putBoolean("purchaseComplete", false)
        return purchaseComplete
    }
}
