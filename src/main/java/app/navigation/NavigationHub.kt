package app.navigation

/**
 * The navigation dependency app.di.AppComponent is built with (its builder's setNavigationHub).
 */
interface NavigationHub
