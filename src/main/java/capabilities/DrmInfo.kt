package capabilities

/**
 * DrmInfo combines DRM-related capabilities including CDM and HDCP information.
 *
 * @property cdm Content Decryption Module information
 * @property hdcp HDCP (High Bandwidth Digital Content Protection) capabilities
 */
data class DrmInfo(val cdm: CDM, val hdcp: HDCP)
