package res

/**
 * Layouts the Luna splash and web-auth screens set or inflate.
 */
object LayoutResources {
    val splash = R.layout.activity_luna_splash
    val splashScreen = R.layout.fragment_luna_splash_screen
    val webAuth = R.layout.activity_luna_web_auth
    val activityLunaMain = R.layout.activity_luna_main
    val activityLunaMainTablet = R.layout.activity_luna_main_tablet
}
