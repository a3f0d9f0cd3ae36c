/*
 * Loads the player user attributes for the selected profile. When the runtime flag is off, it
 * builds them from the list of available languages instead.
 */
package app.userprefs

import app.collection.PlayerUserAttributes
import app.feature.UserRepository as UserFeature
import io.reactivex.Observable

class UserAttributesProvider(
        private val userFeature: UserFeature
) {

    /**
     * Uses the same list for both fields. For example, [en, fr] becomes PlayerUserAttributes([en,
     * fr], [en, fr]).
     */
    private fun mapToAttributes(languages: List<String>): PlayerUserAttributes = PlayerUserAttributes(
            languages,
            languages
    )

    private val isAttributesEnabled get() = userFeature.runtimeConfig.enableV2UserPreferences

    private val currentUserId get() = userFeature.getSelectedProfileId()

    /**
     * A failed load becomes PlayerUserAttributes() or an empty list rather than an error, so
     * subscribers see a default value instead of a failure.
     */
    fun getUserAttributes(): Observable<PlayerUserAttributes> =
            when {
                isAttributesEnabled -> userFeature.getPlayerUserAttributes(currentUserId)
                        .toObservable()
                        .onErrorReturnItem(PlayerUserAttributes())
                else -> userFeature.getAvailableLanguages()
                        .toObservable()
                        .onErrorReturnItem(emptyList())
                        .map { mapToAttributes(it) }
            }

}
