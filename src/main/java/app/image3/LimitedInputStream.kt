package app.image3

import java.io.InputStream

internal class LimitedInputStream(
    private val source: InputStream,
) : InputStream() {
    /**
     * Stays at MAX_BYTES until a read returns -1, then drops to 0.
     */
    private var remaining: Int = MAX_BYTES

    /**
     * Reports remaining, not the bytes actually buffered in source.
     */
    override fun available(): Int = remaining

    // @formatter:off
    override fun close() = source.close()
    override fun read() = updateRemaining(source.read())
    /**
     * Skipping bypasses updateRemaining, so it never changes remaining.
     */
    override fun skip(n: Long) = source.skip(n)
    override fun read(buffer: ByteArray?) = updateRemaining(source.read(buffer))
    override fun read(buffer: ByteArray?, offset: Int, length: Int) =
        updateRemaining(source.read(buffer, offset, length))
    // @formatter:on

    private fun updateRemaining(bytesRead: Int): Int {
        // All usages use -1 to indicate no more data(end), so if we hit that, we're going to set
        // remaining to 0.
        if (bytesRead == -1) {
            remaining = 0
        }
        return bytesRead
    }

    companion object {
        // 1 gb.
        private const val MAX_BYTES = 1024 * 1024 * 1024
    }
}
