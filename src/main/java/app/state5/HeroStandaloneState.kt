package app.state5

import app.state4.PlaceholderItem
import app.state4.ToggleState

/**
 * State holder whose every field has a default, so HeroStandaloneState() is the starting state:
 * loading, no placeholder, idle toggles, INIT button, Removed favourite and Subscribe CTA.
 * buttonState and ctaButtonViewState are separate fields; as a data class, change it with copy().
 */
data class HeroStandaloneState(
    val shouldShowPlaceHolder: PlaceholderItem = PlaceholderItem.NonePlaceholder,
    val shouldShowInfoButton: ToggleState = ToggleState.Idle,
    val shouldShowAddToWatchButton: Boolean = false,
    val shouldShowShareButton: ToggleState = ToggleState.Idle,
    val buttonState: ButtonState = ButtonState.INIT,
    val isFavourite: FavouriteState = FavouriteState.Removed,
    val isLoading: Boolean = true,
    val geoBlockedVideo: String? = null,
    val origin: String = "",
    val ctaButtonViewState : CtaButtonViewState = CtaButtonViewState.Subscribe
)
