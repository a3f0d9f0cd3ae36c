package capabilities

/**
 * HDCP (High Bandwidth Digital Content Protection) represents the content protection
 * system capabilities of the device.
 *
 * @property negotiatedLevel The current negotiated HDCP protection level
 */
data class HDCP(val negotiatedLevel: String)
