package app.playback

import app.stub.EncodedBytes
import java.nio.charset.Charset

object EncodedTextDecoder {

    /**
     * Reads the bytes as UTF-8 text, then decodes; null if decoding yields null.
     */
    fun decodeBytes(byteArray: ByteArray): String? =
        EncodedBytes.decode(String(byteArray, utf8Charset()))?.asString(utf8Charset())

    fun decodeString(encodedString: String): String? =
        EncodedBytes.decode(encodedString)?.asString(utf8Charset())

    fun utf8Charset(): Charset = Charset.forName("UTF-8")
}
