package capabilities

/**
 * Capabilities is the root object that encapsulates all device capabilities.
 *
 * @property drmInfo Digital Rights Management information
 * @property displayProperties Screen and player view properties
 * @property videoDecoders List of supported video codecs
 * @property audioDecoders List of supported audio codecs
 */
data class Capabilities(
        val drmInfo: DrmInfo,
        val displayProperties: DisplayProperties,
        val videoDecoders: List<VideoCodec>,
        val audioDecoders: List<AudioCodec>
    )
