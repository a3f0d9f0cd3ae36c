/*
 * Holds DRM settings for one item: a token, an enable flag, providers keyed by scheme name and an
 * optional keyset. The secondary constructor builds clearkey and widevine providers from two
 * license URLs.
 */
package app.media

import java.io.Serializable

data class PlayerItemDrm(
    val drmToken: String = "",
    val drmEnabled: Boolean = false,
    val drmProviders: Map<String, DrmProvider> = emptyMap(),
    val keysetId: ByteArray? = null,
) : Serializable {

    /**
     * Certificate URLs stay empty, and both entries exist even when their URLs are empty.
     */
    constructor(
        drmToken: String = "",
        drmEnabled: Boolean = false,
        clearkeyLicenseUrl: String = "",
        widevineLicenseUrl: String = "",
        keysetId: ByteArray? = null
    ) : this(
        drmToken,
        drmEnabled,
        mapOf("clearkey" to DrmProvider("", clearkeyLicenseUrl), "widevine" to DrmProvider("", widevineLicenseUrl)),
        keysetId
    )

    data class DrmProvider(
        val certificateUrl: String,
        val licenseUrl:String
    )

    fun isDrmTokenEmpty(): Boolean = drmToken.length == 0

    /**
     * Empty string when there is no widevine entry.
     */
    val widevineLicenseUrl: String
        get() = drmProviders["widevine"]?.licenseUrl ?: ""

    companion object
}
