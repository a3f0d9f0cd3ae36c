package app.cast6

/**
 * A message sent or received over a Cast custom channel.
 * @property namespace The namespace.
 * @property message The message body.
 */
class CastChannelMessage(val namespace: String, val message: String) {
    /**
     * Two messages are equal by namespace and body, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CastChannelMessage) return false

        val that = other
        if (namespace != that.namespace) return false
        return if (message != that.message) false else true
    }

    override fun hashCode(): Int {
        // Combines both fields, so equal messages always hash equally.
        var result = namespace.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "CastChannelMessage(namespace=$namespace, message=$message)"
    }
}
