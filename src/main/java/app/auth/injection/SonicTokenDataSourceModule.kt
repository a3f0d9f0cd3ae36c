/*
 * Creates a TokenStoreImpl over the KeyValueStore and exposes that same TokenStore as a
 * TokenSource, so both types resolve to one object; the creator is open for overriding.
 */
package app.auth.injection

import app.auth.datasource.TokenSource
import app.auth.datasource.TokenStore
import app.auth.datasource.TokenStoreImpl
import app.preferences.KeyValueStore

open class SonicTokenDataSourceModule
{
	open fun createSonicTokenDataSource(
		localStorage: KeyValueStore,
	): TokenStore = TokenStoreImpl(
		localStorage,
	)
	
	fun bindTokenRetriever(dataSource: TokenStore): TokenSource = dataSource
}
