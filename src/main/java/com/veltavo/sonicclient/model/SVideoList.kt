/*
 * Carries one page of videos plus an optional tag; the three-argument constructor stores a show id
 * as the tag, and the others leave it null.
 */
package com.veltavo.sonicclient.model

class SVideoList {
    var videos: List<SVideo>? = null
    var page: Int = 0
    var tag: String? = null

    constructor(videos: List<SVideo>, page: Int) {
        this.videos = videos
        this.page = page
        tag = null
    }

    constructor(videos: List<SVideo>, page: Int, showId: String) {
        this.videos = videos
        this.page = page
        tag = showId
    }

    constructor()
}
