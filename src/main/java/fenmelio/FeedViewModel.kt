/*
 * A base ViewModel for feeds that exposes every HighlightInteractor and SubscriptionInteractor
 * member by delegating to the instances passed to the constructor.
 */
package fenmelio

import androidx.lifecycle.ViewModel
import app.factory3.HighlightInteractor
import app.factory3.SubscriptionInteractor

abstract class FeedViewModel(
    highlightInteractor: HighlightInteractor,
    subscriptionInteractor: SubscriptionInteractor,
) : ViewModel(),
    HighlightInteractor by highlightInteractor,
    SubscriptionInteractor by subscriptionInteractor
