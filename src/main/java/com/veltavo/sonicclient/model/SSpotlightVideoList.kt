/*
 * Two video lists and a tag; they are built non-null, but the properties accept null later.
 */
package com.veltavo.sonicclient.model

class SSpotlightVideoList(continueWatchingVideos: List<SVideo>, latestVideos: List<SVideo>, tag: String) {
    var continueWatchingVideos: List<SVideo>? = continueWatchingVideos
    var latestVideos: List<SVideo>? = latestVideos
    var tag: String? = tag
}
