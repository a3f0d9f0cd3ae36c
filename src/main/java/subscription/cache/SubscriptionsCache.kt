/*
 * A composition local for the subscription set, which is null unless a value is provided.
 */
package subscription.cache

import androidx.compose.runtime.staticCompositionLocalOf
import com.veltavo.sonicclient.model.SSubscription as Subscription

val subscriptions = staticCompositionLocalOf<Set<Subscription>?> { null }
