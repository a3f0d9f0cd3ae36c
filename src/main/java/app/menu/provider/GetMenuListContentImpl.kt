/*
 * Builds the menu by reading the user's subscribed billing platform and credentials, then derives
 * the ordered item list from them and from remote config and feature toggles. One performance
 * trace times the whole load: it starts before the work and stops afterwards, even when a step
 * throws.
 */
package app.menu.provider

import config.remote.RemoteConfigReader
import menudata.MenuItem
import model.MenuResponse
import performance.PerformanceMonitor
import solvenia.usecase.SubscribedPlatformUseCase
import logging.Logger
import app.billing.BillingProvider
import billing.isGooglePlay
import auth.usecase.GetFirebaseAuthCredentialsUseCase
import app.environment3.FeatureToggles
import kotlinx.coroutines.coroutineScope

class GetMenuListContentImpl(
    private val isSubscribedPlatformUseCase: SubscribedPlatformUseCase,
    private val getCredentialsUseCase: GetFirebaseAuthCredentialsUseCase,
    private val remoteConfigReader: RemoteConfigReader,
    private val monitor: PerformanceMonitor,
) : GetMenuListContent {

    override suspend fun execute(): MenuResponse {
        val performanceTraceName = "MENU_loading_time"
        Logger.debug("$performanceTraceName executed")
        monitor.start(performanceTraceName)
        return coroutineScope {
            try {
                // A null platform is treated as no subscription, so the checks below never see
                // null.
                val isSubscribedPlatform = isSubscribedPlatformUseCase.execute() ?: BillingProvider.NONE
                val credentials = getCredentialsUseCase.getCredentials()

                val menuItems = buildMenuItems(
                    isSubscribedPlatform,
                    isAnonymous = credentials.isAnonymous,
                )

                MenuResponse(
                    menuItems = menuItems,
                    credentials = credentials,
                    subscribedPlatform = isSubscribedPlatform,
                )
            } finally {
                // Runs on success, failure or cancellation, so the trace is always closed.
                monitor.stop(performanceTraceName)
            }
        }
    }

    private fun buildMenuItems(
        subscribedPlatform: BillingProvider,
        isAnonymous: Boolean,
    ): MutableList<MenuItem> {
        return mutableListOf<MenuItem>().apply {
            // Example: an anonymous user with no subscription gets neither the device link nor
            // subscription settings, and a signed-in Google Play subscriber gets subscription
            // settings only if the remote flag is on.
            val subscriptionState =
                MenuItem.GlobalSettings(
                    showDeviceLink = isSubscribedOrSignedIn(isAnonymous, subscribedPlatform),
                    showSubscriptions = shouldShowSubscriptionSettings(isAnonymous, subscribedPlatform),
                )
            if (shouldShowDeveloperItem(isAnonymous)) add(MenuItem.Development)
            add(MenuItem.PreferencesHeader)
            add(MenuItem.PreferencesContent(subscriptionState))
            add(MenuItem.InfoHeader)
            add(MenuItem.InfoContent)

            if (shouldShowFccaCancellationLink()) {
                add(MenuItem.FccaCancellationLink)
            }
            if (isAnonymous.not()) {
                add(MenuItem.LogOut)
            } else {
                // Inserted at index 0 after the other items, so for anonymous users the login item
                // sits above even the development item.
                add(0, MenuItem.LogIn)
            }
            // Always last, after login or logout and the optional cancellation link.
            add(MenuItem.VersionName)
        }
    }

    private fun shouldShowDeveloperItem(isAnonymous: Boolean): Boolean {
        if (isAnonymous) {
            return FeatureToggles.isEnabled
        }
        // Signed-in users see the item when either the remote flag or the local toggle is on,
        // while anonymous users depend on the toggle alone.
        return remoteConfigReader.getBoolean("isDeveloperModeEnabled") ||
            FeatureToggles.isEnabled
    }

    private fun shouldShowFccaCancellationLink(): Boolean =
        remoteConfigReader.getBoolean("isFCCACancellationLinkDisplayed")

    /**
     * False only for an anonymous user with no billing platform.
     */
    private fun isSubscribedOrSignedIn(
        isAnonymous: Boolean,
        subscribedPlatform: BillingProvider,
    ): Boolean = subscribedPlatform != BillingProvider.NONE || isAnonymous.not()

    private fun shouldShowSubscriptionSettings(
        isAnonymous: Boolean,
        subscribedPlatform: BillingProvider,
    ): Boolean {
        return if (isAnonymous) {
            false
        } else {
            val isSettingsVisibleUpdated =
                remoteConfigReader.getBoolean("isSubscriptionSettingsVisible")
            subscribedPlatform.isGooglePlay && isSettingsVisibleUpdated
        }
    }
}
