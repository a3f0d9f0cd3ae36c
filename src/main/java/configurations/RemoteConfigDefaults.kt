package configurations

/**
 * In-app defaults for remote config, used until a fetch is activated.
 */
object RemoteConfigDefaults {
    val tourmaletDefaults: Map<String, Any> = mapOf(
        "searchRecentAndTrendingCount" to 5L,
        // The Sonic service the token source asks (its realm), on this machine
        "sonicServiceConfig" to """{"serviceURL":"${app.environment3.EnvironmentUrls.BASE_URL}","realm":"local"}""",
    )
}
