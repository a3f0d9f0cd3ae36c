package capabilities

/**
 * AudioCodec represents audio capabilities of the media device.
 *
 * Options:
 * - DOLBY_DIGITAL
 * - DOLBY_DIGITAL_PLUS
 * - STEREO
 */
enum class AudioCodec {
    /**
     * Declaration order sets ordinal and compareTo, so reordering changes both.
     */
    DOLBY_DIGITAL,
    DOLBY_DIGITAL_PLUS,
    STEREO,
}
