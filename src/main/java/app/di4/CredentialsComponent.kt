package app.di4

import app.credentials.ui.CredentialsNavigator

/**
 * The credentials part of the app's graph: hands out navigators that inject the credentials
 * screens.
 */
interface CredentialsComponent {
    fun credentialsNavigatorBuilder(): CredentialsNavigator.Builder
}
