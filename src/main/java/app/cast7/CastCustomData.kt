/*
 * Wraps the collection ID sent as custom data with a cast request.
 */
package app.cast7

data class CastCustomData(
    val collectionId: String?,
)
