package configurations

/**
 * In-app defaults for remote config, used until a fetch is activated.
 */
object RemoteConfigDefaults {
    // The content filters a rider may pick (ContentFiltersFragment, the feed's tabs): ids "_re" + the content server's post types, names as string keys
    private const val CONTENT_FILTERS = """[{"order":0,"id":"_latest_","display_name_key":"filter_title_home","default":true},""" +
        """{"order":1,"id":"_reride","display_name_key":"filter_title_rides"},{"order":2,"id":"_rebike","display_name_key":"filter_title_bikes"},""" +
        """{"order":3,"id":"_requestion","display_name_key":"filter_title_questions"}]"""

    val tourmaletDefaults: Map<String, Any> = mapOf(
        "searchRecentAndTrendingCount" to 5L,
        // A post's hashtags as pills under its card (ConfigHashTagFilter, FeedBuilderImpl: how many show), a tap opening the hashtag's feed
        "isHashtagsOnPostFeatureEnabled" to true,
        "hashtagsVisibleOnPostCount" to 3L,
        "isHashtagTappable" to true,
        // The feed's tabs for a rider who has chosen no content filters (GetFeedFilterUseCaseImpl; ContentFiltersFragment
        // shows every filter ticked then): each filter of customContentFilters, in its shape
        "feedFilterTabs" to CONTENT_FILTERS,
        // The Sonic service the token source asks (its realm), on this machine
        "sonicServiceConfig" to """{"serviceURL":"${app.environment3.EnvironmentUrls.BASE_URL}","realm":"local"}""",
        // The social networks the pro team and rider pages link to, in their order (BaseProDetailsController)
        "proSocialLinksSortOrder" to """["instagram","twitter","facebook","youtube","strava","website"]""",
        // The personalised feed the feed pages ask the content API to prepare (FeedRemoteDataSourceImpl), on this machine
        "fetchPersonalFeedURL" to "${app.environment3.EnvironmentUrls.BASE_URL}feed",
        // Cards per feed page (FeedRepositoryImpl); the code names no value, so the content API's page size
        "androidFeedPaginationSize" to 20L,
        // A removed post is deleted through the content API (FeedRepositoryImpl: DELETE posts/{id}), which takes it off the feeds
        "socialApiDeletePostEnabled" to true,
        // The uploader's post categories (RemoteUploadCategoryProvider, which the feed's card builder reads too): none set here
        "upload_categories" to "[]",
        // The web pages that the menu's and the legal section's rows open (MenuFragment, LegalSectionViewModel, TermsRepositoryImpl,
        // CCPASectionFragment, AccountViewModel), on this machine
        "legalInformationURL" to "${app.environment3.EnvironmentUrls.LOCAL_SERVER}web/legal",
        "termsOfUseURL" to "${app.environment3.EnvironmentUrls.LOCAL_SERVER}web/terms",
        "privacyPolicyURL" to "${app.environment3.EnvironmentUrls.LOCAL_SERVER}web/privacy",
        "cookiePolicyURL" to "${app.environment3.EnvironmentUrls.LOCAL_SERVER}web/cookies",
        "communityGuidelinesURL" to "${app.environment3.EnvironmentUrls.LOCAL_SERVER}web/community",
        "ccpaPrivacyPolicyURL" to "${app.environment3.EnvironmentUrls.LOCAL_SERVER}web/ccpa",
        "ccpaPrivacyPolicyEsURL" to "${app.environment3.EnvironmentUrls.LOCAL_SERVER}web/ccpa-es",
        "deleteAccountUrl" to "${app.environment3.EnvironmentUrls.LOCAL_SERVER}web/delete-account",
        // Sign-in's Forgot password (SignInFragment, HelpViewModel), on this machine
        "resetPasswordUrl" to "${app.environment3.EnvironmentUrls.LOCAL_SERVER}web/reset-password",
        // The legal section's Erase my app data row (LegalSectionViewModel: a registered member's) to the delete-account page
        "isEraseMyAppDataEnabled" to true,
        "workWithUsURL" to "${app.environment3.EnvironmentUrls.LOCAL_SERVER}web/work-with-us",
        "frequentlyAskedQuestionsURL" to "${app.environment3.EnvironmentUrls.LOCAL_SERVER}web/faq",
        "contactUsURL" to "${app.environment3.EnvironmentUrls.LOCAL_SERVER}web/contact",
        "passInformationURL" to "${app.environment3.EnvironmentUrls.LOCAL_SERVER}web/pass",
        // The subscriptions on sale (SkuPackageRepo, BillingClientHelperImpl: the store's SKUs; SubscriptionViewModel: price
        // plan "8" annual, "7" monthly), under the product alias that the subscription screen's links name when they
        // name none (racepass: CreateAccountNavigation, SubscriptionNavDirections, the nav graph); the Watch page's
        // subscription cards, and a race feed's subscribe row, show where subscriptions are launched
        // (SubscriptionCardsUseCaseImpl, SubscriptionTerritoryImpl)
        "sonicSubscriptions" to """[{"order":"1","id":"8","sku":"gcn_yearly","skuType":"sub","sonicPackageAlias":"racepass",""" +
            """"sonicPackageName":"Plus","billingFrequency":"yearly","tier":1},{"order":"2","id":"7","sku":"gcn_monthly",""" +
            """"skuType":"sub","sonicPackageAlias":"racepass","sonicPackageName":"Plus","billingFrequency":"monthly","tier":1}]""",
        "isSubscriptionLaunchedInTerritory" to true,
        "fccaCancellationFormURL" to "${app.environment3.EnvironmentUrls.LOCAL_SERVER}web/cancel",
        // The menu's FCCA cancellation row (to fccaCancellationFormURL) and, for a Google Play subscriber, its subscription
        // settings row (to the store's subscription page) (GetMenuListContentImpl, MenuViewModel)
        "isFCCACancellationLinkDisplayed" to true,
        "isSubscriptionSettingsVisible" to true,
        // The language settings' sections (LanguagesRepositoryImpl: LanguageSectionDTO), the app's languages (AppLanguage);
        // their title keys are string names (resolveString)
        "languageOptions" to """[{"user_settings_key":"interfaceLanguage","section_title_key":"languagesInterfaceTitle",
            |"section_subtitle_key":"languagesInterfaceSubtitle","input_type":"radio",
            |"language_keys":["device","en-GB","en-US","es-ES","it-IT","fr-FR","de-DE","ja-JP"]},
            |{"user_settings_key":"understoodLanguages","section_title_key":"languagesContentTitle",
            |"section_subtitle_key":"languagesContentSubtitle","input_type":"check",
            |"language_keys":["en-GB","es-ES","it-IT","fr-FR","de-DE","ja-JP"]}]""".trimMargin(),
        // The riders suggested to follow (UserFollowersRepositoryImpl, as SuggestedProfilesToFollowDTO): the content server's riders
        "suggested_profiles" to """{"type":"suggested_profiles","feed_id":"suggested_profiles","feed_position":2,""" +
            """"title":"Riders to follow","description":"Riders on Tourmalet","users":[""" +
            """{"firebaseID":"uid-anna","username":"anna_climbs","profileImg":"${app.environment3.EnvironmentUrls.BASE_URL}img/anna.png","tourmalet_user_type":"member","suggested_reason":"Climber"},""" +
            """{"firebaseID":"uid-ben","username":"ben.gravel","profileImg":"","tourmalet_user_type":"member","suggested_reason":"Gravel rider"},""" +
            """{"firebaseID":"uid-cara","username":"cara_sprints","profileImg":"","tourmalet_user_type":"presenter","suggested_reason":"Sprinter"}]}""",
        "customContentFilters" to CONTENT_FILTERS,
        // The tabs a race's page may show (WatchFilterResolver keeps the race's own tabs that are listed here; a race with
        // none gets all of them; "highlights" is never shown; the reserved "_race_" becomes the race's social feed), names as string keys
        "raceActivityTabs" to """[{"order":0,"id":"highlights","display_name_key":"race_tab_highlights"},""" +
            """{"order":1,"id":"raceUpdates","display_name_key":"race_tab_updates"},{"order":2,"id":"route","display_name_key":"race_tab_route"},""" +
            """{"order":3,"id":"_race_","display_name_key":"race_tab_community"}]""",
        // The gallery's filter tabs, which the race directory shows as race types less "shows" and "news" (DalnoLorViewModel);
        // an id is a tag of the races it lists
        "galleryFilterTabs" to """[{"order":0,"id":"road","display_name_key":"race_filter_road"},""" +
            """{"order":1,"id":"mtb","display_name_key":"race_filter_mtb"},{"order":2,"id":"shows","display_name_key":"race_filter_shows"},""" +
            """{"order":3,"id":"news","display_name_key":"race_filter_news"}]""",
    )
}
