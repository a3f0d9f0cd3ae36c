/*
 * Carries playback protection settings: a DRM token, a device id and two flags, plus optional
 * license and certificate URLs for each of the clearkey, fairplay, playready and widevine schemes.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SProtection {
    var drmToken: String? = null
    /**
     * Both flags default to false when the response omits them, unlike the nullable fields.
     */
    var drmEnabled: Boolean = false
    var drmDeviceId: String? = null
    var clearkeyEnabled: Boolean = false
    var schemes: Schemes? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Schemes {
        var clearkey: Scheme? = null
        var fairplay: Scheme? = null
        var playready: Scheme? = null
        var widevine: Scheme? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Scheme {
        var licenseUrl: String? = null
        var certificateUrl: String? = null
    }
}
