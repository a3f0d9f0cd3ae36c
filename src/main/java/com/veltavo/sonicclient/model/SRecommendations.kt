package com.veltavo.sonicclient.model

class SRecommendations(
        /**
         * This is the video_id for which recommendations are fetched.
         */
        var originalVideoId: String?,

        /**
         * This is the list of recommended next videos to
         * play.
         */
        var nextVideos: List<SVideo>? = null,

        /**
         * The collection of recommended videos.
         */
        var recommendedVideos: SCollection? = null
)
