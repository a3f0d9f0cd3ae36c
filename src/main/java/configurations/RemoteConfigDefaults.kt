package configurations

/**
 * In-app defaults for remote config, used until a fetch is activated.
 */
object RemoteConfigDefaults {
    val tourmaletDefaults: Map<String, Any> = mapOf("searchRecentAndTrendingCount" to 5L)
}
