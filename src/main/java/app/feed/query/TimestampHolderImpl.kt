/*
 * Keeps a cursor Timestamp in memory that starts at construction time. refreshTimestamp resets it
 * to the current instant, and setTimestamp overwrites it.
 */
package app.feed.query

import com.google.firebase.Timestamp
import java.time.Instant
import java.util.Date

class TimestampHolderImpl : TimestampHolder {

    private lateinit var timestamp: Timestamp

    /**
     * Setting the lateinit field here means getTimestamp can never see it uninitialized.
     */
    init { refreshTimestamp() }

    override fun refreshTimestamp() {
        setTimestamp(Timestamp(Date.from(Instant.now())))
    }

    override fun setTimestamp(timestamp: Timestamp) {
        this.timestamp = timestamp
    }

    override fun getTimestamp(): Timestamp = timestamp
}
