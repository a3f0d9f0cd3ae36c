/*
 * Exposes PlaybackAnalyticsImpl under the PlaybackAnalytics interface, wiring in an event handler
 * resolved by type from the scope.
 */
package app.di12

import playback.PlaybackAnalytics
import analytics.PlaybackAnalyticsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PlaybackAnalyticsDefinition: (Scope, ParametersHolder) -> PlaybackAnalytics = { scope, _ ->
    PlaybackAnalyticsImpl(
                eventHandler = scope.get()
    )
}
