/*
 * Keeps the Sonic token in a key-value store under the key "SonicToken", with no in-memory copy.
 */
package com.cytario.tourmalet.data.commondata.network

import app.preferences.KeyValueStore

class SonicTokenStoreImpl(private val localStorage: KeyValueStore) : SonicTokenStore {

    override var sonicToken: String
	set(userToken) {
		localStorage.putString("SonicToken", userToken)
	}
	get() {
		// Missing or null entries read back as an empty string, never null.
		return localStorage.getString("SonicToken", "") ?: ""
	}

	companion object {
	}
}
