/*
 * Converts IN to OUT, throwing InvalidObjectException or ContentMessageException on bad input.
 */
package app.common

import app.error4.ContentMessageException
import java.io.InvalidObjectException

interface Converter<IN, OUT> {
    @Throws(InvalidObjectException::class, ContentMessageException::class)
    fun convert(input: IN): OUT
}
