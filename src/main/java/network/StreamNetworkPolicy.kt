package network

interface StreamNetworkPolicy {
    /**
     * Indicates whether streaming is allowed
     */
    fun isStreamingAllowed(): Boolean
    /**
     * True when policy blocks streaming, even if a connection exists.
     */
    fun isStreamingRestricted(): Boolean
}
