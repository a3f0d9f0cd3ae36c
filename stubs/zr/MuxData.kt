// Stands in for the data holders of the Mux Data core SDK (video quality analytics; not served on Maven Central),
// under the obfuscated names the app calls: e_2 customer player data, f_2 customer video data, g_2 customer view data,
// c_2 custom data (slots 1-5), d_2 the customer data that bundles them, a_2 the bandwidth (segment load) metrics of
// one request. Each setter keeps its value; nothing is sent anywhere.
package zr

class e_2 {
    val values = linkedMapOf<String, Any?>()
    fun u(environmentKey: String?) { values["environmentKey"] = environmentKey }
    fun A(propertyKey: String?) { values["propertyKey"] = propertyKey }
    fun C(viewerUserId: String?) { values["viewerUserId"] = viewerUserId }
    fun w(pageType: String?) { values["pageType"] = pageType }
    fun v(experimentName: String?) { values["experimentName"] = experimentName }
    fun B(subPropertyId: String?) { values["subPropertyId"] = subPropertyId }
    fun y(playerName: String?) { values["playerName"] = playerName }
    fun z(playerVersion: String?) { values["playerVersion"] = playerVersion }
    fun x(playerInitTime: Long?) { values["playerInitTime"] = playerInitTime }
    fun t(adConfigVariant: String?) { values["adConfigVariant"] = adConfigVariant }
}

class f_2 {
    val values = linkedMapOf<String, Any?>()
    fun A(videoId: String?) { values["videoId"] = videoId }
    fun F(videoTitle: String?) { values["videoTitle"] = videoTitle }
    fun C(videoSeries: String?) { values["videoSeries"] = videoSeries }
    fun y(videoDuration: Long?) { values["videoDuration"] = videoDuration }
    fun x(videoContentType: String?) { values["videoContentType"] = videoContentType }
    fun E(videoStreamType: String?) { values["videoStreamType"] = videoStreamType }
    fun w(videoCdn: String?) { values["videoCdn"] = videoCdn }
    fun D(videoSourceUrl: String?) { values["videoSourceUrl"] = videoSourceUrl }
    fun B(videoIsLive: Boolean?) { values["videoIsLive"] = videoIsLive }
    fun z(videoEncodingVariant: String?) { values["videoEncodingVariant"] = videoEncodingVariant }
}

class g_2 {
    var viewSessionId: String? = null
    fun k(viewSessionId: String?) { this.viewSessionId = viewSessionId }
}

class c_2 {
    val slots = arrayOfNulls<String>(5)
    fun o(value: String?) { slots[0] = value }
    fun p(value: String?) { slots[1] = value }
    fun q(value: String?) { slots[2] = value }
    fun r(value: String?) { slots[3] = value }
    fun s(value: String?) { slots[4] = value }
}

class d_2(val playerData: e_2?, val videoData: f_2?, val viewData: g_2?, val customData: c_2?)

class a_2 {
    val values = linkedMapOf<String, Any?>()
    fun E(loadDurationMs: Long?) { values["loadDuration"] = loadDurationMs }
    fun F(error: String?) { values["error"] = error }
    fun G(hostName: String?) { values["hostName"] = hostName }
    fun H(transferTimeMs: Long?) { values["transferTime"] = transferTimeMs }
    fun I(requestStartMs: Long?) { values["requestStart"] = requestStartMs }
    fun J(bufferDurationMs: Long?) { values["bufferDuration"] = bufferDurationMs }
    fun K(bytesOrTimeLoaded: Long?) { values["loaded"] = bytesOrTimeLoaded }
    fun L(requestType: String?) { values["requestType"] = requestType }
    fun M(url: String?) { values["url"] = url }
    fun N(bitrate: Int?) { values["bitrate"] = bitrate }
    fun O(height: Int?) { values["height"] = height }
}
