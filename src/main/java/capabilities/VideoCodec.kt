package capabilities

/**
 * VideoCodec represents supported video encoding formats.
 *
 * Options:
 * - H264
 * - H265
 * - VP9
 */
enum class VideoCodec {
    /**
     * Declaration order sets ordinal and compareTo, so reordering changes both.
     */
    H264,
    H265,
    VP9,
}
