/*
 * Pairs MediaCodec failure message texts with numeric codes 21000 to 21006, kept as an ordered
 * read-only list of reason and code entries.
 */
package media.drm.errors

object MediaCodecErrors {
    data class MediaCodecError(val errorReason: String, val errorCode: Int)

    val errors = listOf(
        MediaCodecError("Error 0xffffffff", 21000),
        MediaCodecError("start failed", 21001),
        MediaCodecError("Error 0x80000000", 21002),
        MediaCodecError("Error 0xffffffe0", 21003),
        MediaCodecError("Error 0xffffec77", 21004),
        MediaCodecError("Error 0x1", 21005),
        MediaCodecError("Failed to initialize", 21006)
    )
}
