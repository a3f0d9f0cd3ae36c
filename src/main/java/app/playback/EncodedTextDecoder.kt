/*
 * Decodes Base64 text, given as a string or as UTF-8 bytes, into a UTF-8 string, returning null
 * when the input is not valid Base64.
 */
package app.playback

import okio.ByteString.Companion.decodeBase64
import java.nio.charset.Charset

object EncodedTextDecoder {

    fun decodeBytes(byteArray: ByteArray): String? =
        String(byteArray, utf8Charset()).decodeBase64()?.string(utf8Charset())

    fun decodeString(encodedString: String): String? =
        encodedString.decodeBase64()?.string(utf8Charset())

    fun utf8Charset(): Charset = Charset.forName("UTF-8")
}
