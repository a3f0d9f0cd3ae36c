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
        // The riders suggested to follow (UserFollowersRepositoryImpl, as SuggestedProfilesToFollowDTO): the content server's riders
        "suggested_profiles" to """{"type":"suggested_profiles","feed_id":"suggested_profiles","feed_position":2,""" +
            """"title":"Riders to follow","description":"Riders on Tourmalet","users":[""" +
            """{"firebaseID":"uid-anna","username":"anna_climbs","profileImg":"${app.environment3.EnvironmentUrls.BASE_URL}img/anna.png","tourmalet_user_type":"member","suggested_reason":"Climber"},""" +
            """{"firebaseID":"uid-ben","username":"ben.gravel","profileImg":"","tourmalet_user_type":"member","suggested_reason":"Gravel rider"},""" +
            """{"firebaseID":"uid-cara","username":"cara_sprints","profileImg":"","tourmalet_user_type":"presenter","suggested_reason":"Sprinter"}]}""",
        // The content filters a rider may pick (ContentFiltersFragment, the feed's tabs): ids "_re" + the content server's post types, names as string keys
        "customContentFilters" to """[{"order":0,"id":"_latest_","display_name_key":"filter_title_home","default":true},""" +
            """{"order":1,"id":"_reride","display_name_key":"filter_title_rides"},{"order":2,"id":"_rebike","display_name_key":"filter_title_bikes"},""" +
            """{"order":3,"id":"_requestion","display_name_key":"filter_title_questions"}]""",
    )
}
