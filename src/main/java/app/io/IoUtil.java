package app.io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset LineReader accepts. LineReader copies the served disklrucache's StrictLineReader, whose
 * constructor accepts US-ASCII only (that library's own Util is package-private, so it can't be named here).
 */
final class IoUtil {
    static final Charset SUPPORTED_CHARSET = StandardCharsets.US_ASCII;

    private IoUtil() {
    }
}
