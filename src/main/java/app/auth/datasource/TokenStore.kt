package app.auth.datasource

/** Token store SPI. Implemented by [TokenStoreImpl]. */
interface TokenStore : TokenSource {
    /**
     * Saves the token that later reads of token return.
     */
    fun storeToken(token: String)
}
