package configurations

/**
 * In-app defaults for remote config, used until a fetch is activated.
 */
object RemoteConfigDefaults {
    val tourmaletDefaults: Map<String, Any> = mapOf(
        "searchRecentAndTrendingCount" to 5L,
        // The Sonic service the token source asks (its realm), on this machine
        "sonicServiceConfig" to """{"serviceURL":"${app.environment3.EnvironmentUrls.BASE_URL}","realm":"local"}""",
        // The social networks the pro team and rider pages link to, in their order (BaseProDetailsController)
        "proSocialLinksSortOrder" to """["instagram","twitter","facebook","youtube","strava","website"]""",
        // The personalised feed the feed pages ask the content API to prepare (FeedRemoteDataSourceImpl), on this machine
        "fetchPersonalFeedURL" to "${app.environment3.EnvironmentUrls.BASE_URL}feed",
        // Cards per feed page (FeedRepositoryImpl); the code names no value, so the content API's page size
        "androidFeedPaginationSize" to 20L,
        // The uploader's post categories (RemoteUploadCategoryProvider, which the feed's card builder reads too): none set here
        "upload_categories" to "[]",
    )
}
