/*
 * Holds HTTP/2 connection settings in a fixed array indexed by setting ID, with a bitmask that
 * records which IDs have been set. Each getter returns the stored value only when its bit is set
 * and otherwise returns its own fallback. mergeFrom copies only the set entries of another
 * instance over this one.
 */
package http2

class Settings2 {
    companion object {
        const val DEFAULT_INITIAL_WINDOW_SIZE = 65535

        private const val SETTINGS_HEADER_TABLE_SIZE = 1
        private const val SETTINGS_MAX_CONCURRENT_STREAMS = 4
        private const val SETTINGS_MAX_FRAME_SIZE = 5
        private const val SETTINGS_INITIAL_WINDOW_SIZE = 7

        /** Number of setting slots. */
        private const val COUNT = 10
    }

    /** Bitfield of which settings have values. */
    private var presentFlags = 0

    /**
     * Slots 0 to 9, because set() drops IDs outside this range, so only the low 10 bits of
     * presentFlags are used.
     */
    private val values = IntArray(COUNT)

    /** Returns the value for [id], or 0 if unset. */
    operator fun get(id: Int) = values[id]

    fun getHeaderTableSize() = if (isSet(SETTINGS_HEADER_TABLE_SIZE)) values[SETTINGS_HEADER_TABLE_SIZE] else -1

    fun getMaxConcurrentStreams() = if (isSet(SETTINGS_MAX_CONCURRENT_STREAMS)) values[SETTINGS_MAX_CONCURRENT_STREAMS] else Integer.MAX_VALUE

    fun getInitialWindowSize() =
        if (isSet(SETTINGS_INITIAL_WINDOW_SIZE)) {
            values[SETTINGS_INITIAL_WINDOW_SIZE]
        } else {
            DEFAULT_INITIAL_WINDOW_SIZE
        }

    fun getMaxFrameSize(defaultValue: Int) = if (isSet(SETTINGS_MAX_FRAME_SIZE)) values[SETTINGS_MAX_FRAME_SIZE] else defaultValue

    /**
     * For example, id 4 gives bit 16, and the setting is present only if that bit is set in
     * presentFlags.
     */
    fun isSet(id: Int): Boolean {
        val bit = 1 shl id
        return presentFlags and bit != 0
    }

    /**
     * Counts the set bits, so a map with only IDs 1 and 7 set has size 2.
     */
    fun size() = Integer.bitCount(presentFlags)

    operator fun set(id: Int, value: Int): Settings2 {
        if (id < 0 || id >= values.size) return this // Discard unknown settings.

        val bit = 1 shl id
        presentFlags = presentFlags or bit
        values[id] = value
        return this
    }

    /**
     * Values set in other overwrite ours, while IDs unset in other keep our current values.
     */
    fun mergeFrom(other: Settings2) {
        for (i in 0 until COUNT) {
            if (!other.isSet(i)) {
                continue
            }
            set(i, other[i])
        }
    }
}
