/*
 * Contract for reading and writing one acknowledged flag through suspend calls.
 */
package app.feed.contract

interface AcknowledgementSource {
    suspend fun isAcknowledged(): Boolean
    suspend fun setAcknowledged(acknowledged: Boolean)
}
