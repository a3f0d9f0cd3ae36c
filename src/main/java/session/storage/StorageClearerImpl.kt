/*
 * Clears four key-value stores in a fixed sequence: SSO, session, app, then the compat app store.
 * If one clear throws, the stores after it are left untouched.
 */
package session.storage

import app.preferences.KeyValueStore

class StorageClearerImpl(
    private val ssoStorage: KeyValueStore,
    private val sessionStorage: KeyValueStore,
    private val appStorage: KeyValueStore,
    private val appStorageCompat: KeyValueStore,
) : StorageClearer {
    override suspend fun clear() {
        ssoStorage.clear()
        sessionStorage.clear()
        appStorage.clear()
        appStorageCompat.clear()
    }
}
