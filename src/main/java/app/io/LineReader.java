package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * A buffered reader over an {@code InputStream} that supports a line oriented {@link #readLine()}
 * call. The only supported charset is {@link IoUtil#SUPPORTED_CHARSET}.
 */
class LineReader implements Closeable {

    private final InputStream source;
    private final Charset charset;
    /** Buffered data is stored in {@code buffer[position .. limit - 1]}. */
    private byte[] buffer;
    private int position;
    /**
     * Set to -1 while a line spans refills, and left at -1 if the stream ends there; isEndOfStream
     * reports this.
     */
    private int limit;

    /**
     * Constructs a new {@code LineReader} with the default capacity.
     * @param stream the {@code InputStream} to read data from.
     * @param charset the char set used to decode data.
     * @throws NullPointerException if {@code stream} or {@code charset} is null.
     * @throws IllegalArgumentException if {@code charset} is not supported.
     */
    public LineReader(InputStream stream, Charset charset) {
        this(stream, 8192, charset);
    }

    /**
     * Constructs a new {@code LineReader} with the specified capacity and charset.
     * @param stream the {@code InputStream} to read data from.
     * @param capacity the capacity of the buffer.
     * @param charset the char set used to decode data.
     * @throws NullPointerException if {@code stream} or {@code charset} is null.
     * @throws IllegalArgumentException if {@code capacity} is negative
     *          or the specified charset is not supported.
     */
    public LineReader(final InputStream stream, final int capacity, final Charset charset) {
        if (stream == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Charset.equals compares canonical names, so any alias of the supported charset is
        // accepted.
        if (!charset.equals(IoUtil.SUPPORTED_CHARSET)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.source = stream;
        this.charset = charset;
        this.buffer = new byte[capacity];
    }

    /**
     * Reads new input data into the buffer. Call only with position == limit or limit == -1,
     * depending on the desired outcome if the function throws.
     */
    private void fillBuffer() throws IOException {
        // A short read is fine. Only -1 means end of stream, and then position and limit keep
        // their old values.
        int result = source.read(buffer, 0, buffer.length);
        if (result == -1) {
            throw new EOFException();
        }
        position = 0;
        limit = result;
    }

    /**
     * Closes this reader. This implementation closes the underlying source stream.
     */
    @Override
    public void close() throws IOException {
        // Locking on source keeps close and readLine from overlapping. A null buffer marks the
        // reader closed, so a second close returns early.
        synchronized (source) {
            // Is the stream already closed?
            if (buffer == null) {
                return;
            }

            buffer = null;
            source.close();
        }
    }

    /** Indicates whether the stream ended while a line without a terminator was being read. */
    public boolean isEndOfStream() {
        // Stays false when the stream ends exactly at a line boundary, because the refill at the
        // top of readLine leaves limit unchanged.
        return limit == -1;
    }

    /**
     * Returns the next line, without any line terminator.
     *
     * @return a line of text without any trailing newline or carriage return characters.
     * @throws EOFException if the end of the stream is reached before a complete line was read.
     * @throws IOException if the {@code LineReader} is closed or some other I/O error occurs.
     */
    public String readLine() throws IOException {
        synchronized (source) {
            // Is the stream already closed?
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }

            if (position >= limit) {
                fillBuffer();
            }

            for (int i = position; i != limit; i++) {
                if (buffer[i] == '\n') {
                    // A CR is stripped only when it sits in this buffer just before the LF:
                    // "ab\r\n" gives "ab", and a bare "\n" gives an empty line.
                    int cr = i != position && buffer[i - 1] == '\r' ? i - 1 : i;
                    String res = new String(buffer, position, cr - position, charset.name());
                    position = i + 1;
                    return res;
                }
            }

            // No line terminator in the buffered data: collect chunks until one is found
            ByteArrayOutputStream out = new ByteArrayOutputStream(limit - position + 80) {
                // Handles a CR that ended one chunk while its LF opened the next, which the
                // in-buffer check cannot see.
                @Override
                public String toString() {
                    // Drops a trailing carriage return
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Not reached: the charset was validated in the constructor
                    }
                }
            };

            while (true) {
                // The rest of the buffer is copied before the refill, since fillBuffer overwrites
                // it from index 0.
                out.write(buffer, position, limit - position);
                // Marks an unterminated line in case the refill hits the end of the stream
                limit = -1;
                // At end of stream the EOFException propagates and the bytes collected so far are
                // dropped.
                fillBuffer();
                for (int i = position; i != limit; i++) {
                    if (buffer[i] == '\n') {
                        if (i != position) {
                            out.write(buffer, position, i - position);
                        }
                        position = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
