/*
 * Builds a ResultProvider through ResultProviderBuilder, setting only a ScreenLaunchConfig that
 * pairs the given controller with the URL launcher; no other builder option is set here.
 */
package app.ui.navigation

import androidx.navigation.NavController as FollowingFeedUseCase
import app.auth.flow.ResultProvider
import app.auth.flow.ResultProviderBuilder
import app.launcher.ScreenLaunchConfig
import app.navigation.UrlLauncher

object NavigationFactory {
    fun create(
        controller: FollowingFeedUseCase,
        intentLauncher: UrlLauncher,
    ): ResultProvider =
        ResultProviderBuilder.builder()
            .launchConfig(
                ScreenLaunchConfig(
                    controller,
                    intentLauncher
                )
            )
            .build()
}
