package capabilities

/**
 * DisplayProperties contains information about the device's display capabilities
 * and current viewing configuration.
 *
 * @property screenHeight Height of the device screen
 * @property screenWidth Width of the device screen
 * @property playerViewHeight Height of the video player view
 * @property playerViewWidth Width of the video player view
 * @property hdrCapabilities List of supported HDR formats
 */
data class DisplayProperties(
        val screenHeight: Int,
        val screenWidth: Int,
        val playerViewHeight: Int,
        val playerViewWidth: Int,
        val hdrCapabilities: List<HdrFormat>
)
