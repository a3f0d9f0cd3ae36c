package time

/**
 * A point in time, read as milliseconds since the epoch.
 */
class Timestamp private constructor(private val epochMillis: Long) {

    fun epochValue(): Long = epochMillis

    companion object {
        fun now(): Timestamp = Timestamp(System.currentTimeMillis())
    }
}
