/*
 * Builds content page URLs by putting arguments into fixed templates on one host. Only signInUrl
 * encodes its arguments; the other builders insert their values exactly as given.
 */
package app.navigation

import java.net.URLEncoder

/**
 * Builds the URLs and paths of the content web pages.
 */
internal object ContentUrls {

    fun signInUrl(videoId: String, videoTitle: String): String {
        // URLEncoder uses form encoding, so a title "My Race" becomes "My+Race" and "/" becomes
        // "%2F", which keeps each value inside one path segment.
        val encodedId = URLEncoder.encode(videoId, "utf-8")
        val encodedTitle = URLEncoder.encode(videoTitle, "utf-8")
        return "https://content.media.example/signIn/$encodedId/$encodedTitle"
    }

    fun raceInfoUrl(videoId: String): String =
        "https://content.media.example/raceInfo/$videoId"

    /**
     * The when expression covers every PageRoute subtype, so adding a subtype will not compile
     * until it gets a branch here.
     */
    fun lunaUrl(params: PageRoute): String = when (params) {
        is PageRoute.LunaPageWithOrigin -> "https://content.media.example/luna?route=${params.route}&origin=${params.origin}"
        is PageRoute.LunaPage -> "https://content.media.example/luna?route=${params.route}"
        is PageRoute.PlayerPage -> "https://content.media.example/player?route=${params.route}"
    }

    fun subscriptionsUrl(videoId: String, videoTitle: String, screenOrigin: String): String =
        "https://content.media.example/subscriptions?screen=$screenOrigin&videoId=$videoId&videoTitle=$videoTitle"

    /**
     * Returns only a relative path with no scheme or host.
     */
    fun videosPath(videoId: String): String = "/videos/$videoId"

    fun selteviaUrl(token: String, challenge: String): String =
        "https://content.media.example/seltevia?token=$token&webviewPath=$challenge"

    fun editProfileUrl(viewName: String): String =
        "https://content.media.example/edit-profile?select_field=$viewName"
}
