package capabilities

/**
 * HdrFormat represents supported High Dynamic Range formats.
 *
 * Formats:
 * - HDR10
 * - DOLBY_VISION
 * - SDR: Standard Dynamic Range
 */
enum class HdrFormat {
    /**
     * Declaration order sets ordinal and compareTo, so reordering changes both.
     */
    HDR10,
    DOLBY_VISION,
    SDR,
}
