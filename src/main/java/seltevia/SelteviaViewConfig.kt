/*
 * Pairs a URL to load with a public key, with value equality.
 */
package seltevia

data class SelteviaViewConfig(
    val urlToLoad: String,
    val publicKey: String
)
