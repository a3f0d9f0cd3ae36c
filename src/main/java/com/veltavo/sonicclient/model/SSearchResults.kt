/*
 * Groups search hits by kind (shows, videos, channels) with a tag; each list may be null.
 */
package com.veltavo.sonicclient.model

class SSearchResults(var shows: List<SShow>? = null,
                     var videos: List<SVideo>? = null,
                     var channels: List<SChannel>? = null,
                     var tag: String? = null)
