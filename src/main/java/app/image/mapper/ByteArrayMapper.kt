package app.image.mapper

import coil.request.Options as ImageOptions
import java.nio.ByteBuffer

/** Converts a [ByteArray] to a [ByteBuffer]. */
class ByteArrayMapper : Mapper<ByteArray, ByteBuffer> {
    /**
     * wrap shares the array, so later changes to data show through the buffer.
     */
    override fun map(data: ByteArray, options: ImageOptions) = ByteBuffer.wrap(data)
}
