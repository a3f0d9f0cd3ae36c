/*
 * Turns ids into a path: videoId "42" gives "/videos/42", canonicalName "news" alone gives
 * "/news", and with both null the given route comes back unchanged.
 */
package app.watch3

class VideoRouteBuilder {

  fun buildRoute(
    videoId: String?,
    canonicalName: String?,
    route: String
  ): String {
    var route : String = route
    if (videoId != null) {
      route = ("/" + "videos") + ("/" + videoId)
    } else if (canonicalName != null) {
      route = "/" + canonicalName
    }
    return route
  }
}
