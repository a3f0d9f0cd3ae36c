/*
 * Keeps a token under the "SonicToken" key of a KeyValueStore. A missing value reads back as an
 * empty string, and each store overwrites the previous token.
 */
package app.auth.datasource

import app.extensions.logTaggedMessage
import logging.Logger
import app.preferences.KeyValueStore

class TokenStoreImpl(
    private val appPreferences: KeyValueStore,
) : TokenStore {
    override fun getToken(): String =
        appPreferences.getString("SonicToken", null) ?: ""

    override fun storeToken(token: String) {
        Logger.tree.logTaggedMessage("AuthFeature", "storeToken storing gi token")
        appPreferences.putString("SonicToken", token)
    }
}
