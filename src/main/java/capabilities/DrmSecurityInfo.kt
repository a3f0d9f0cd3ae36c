package capabilities

/**
 * The Widevine module's security level and the system id that the device reports for it.
 */
data class DrmSecurityInfo(
        val securityLevel: SecurityLevel,
        val systemId: String,
)
