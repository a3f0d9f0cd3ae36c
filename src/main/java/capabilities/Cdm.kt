package capabilities

/**
 * CDM represents the device's Content Decryption Module capabilities.
 *
 * @property widevine Widevine security information
 * @property clearKey Whether ClearKey is supported (default: true)
 */
data class CDM(
        val widevine: DrmSecurityInfo,
        val clearKey: Boolean = true,
)
