package session.state

/**
 * Tracks whether initialization has been marked.
 */
object SessionFlags {
    private val TAG: String? = SessionFlags::class.java.canonicalName
    private var initialized = false

    @JvmStatic
    public fun markInitialized() {
        // One-way flag: nothing in this object sets it back to false.
        initialized = true
    }
}
