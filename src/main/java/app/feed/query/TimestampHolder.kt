/*
 * Contract for a mutable Timestamp that can be reset, replaced or read.
 */
package app.feed.query

import com.google.firebase.Timestamp

interface TimestampHolder {
    fun refreshTimestamp()
    fun setTimestamp(timestamp: Timestamp)
    fun getTimestamp(): Timestamp
}
