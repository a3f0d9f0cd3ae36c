/*
 * Implements the attribute contract by forwarding each call unchanged to one injected delegate, so
 * results, threading and errors are those of the delegate. Profile-scoped calls go to the player
 * user-data updater, query and deleter. Language calls go to the audio language provider and the
 * user language setter.
 */
package app.showvideo

import app.collection.PlayerUserAttributesUpdate
import app.language3.AudioLanguageProvider
import app.language3.SetUserLanguageUseCase
import player.userdata.PlayerUserAttributesUpdater
import player.userdata.PlayerUserDataDeleter
import player.userdata.PlayerUserDataQuery

/**********************
 PURPOSE             : Repository implementation for user attributes and audio settings
 *******************/
class UserAttributesRepository(
    private val updateDefaultAudioLanguageUseCase: SetUserLanguageUseCase,
    private val getDefaultAudioLanguagesUseCase: AudioLanguageProvider,
    private val updatePlayerUserAttributesUseCase: PlayerUserAttributesUpdater,
    private val getPlayerUserAttributesUseCase: PlayerUserDataQuery,
    private val refreshPlayerUserAttributesUseCase: PlayerUserDataDeleter
) : UserAttributesContract {
    /**
     * Clearing is done by deleting the profile's player user data, and the deleter's result is
     * returned as is.
     */
    override fun clearProfileAttributes(profileId: String) = refreshPlayerUserAttributesUseCase.deletePlayerUserData(profileId)

    /**
     * Return types are inferred from the delegates. They must match the contract's Single and
     * Completable types for these overrides to compile.
     */
    override fun getAvailableLanguages() = getDefaultAudioLanguagesUseCase.getAudioLanguages()
    override fun setDefaultAudioLanguage(language: String) = updateDefaultAudioLanguageUseCase.setUserLanguage(language)
    override fun updatePlayerUserAttributes(profileId: String, playerUserAttributesUpdate: PlayerUserAttributesUpdate) = updatePlayerUserAttributesUseCase.updatePlayerUserAttributes(profileId, playerUserAttributesUpdate)
    override fun getPlayerUserAttributes(profileId: String) = getPlayerUserAttributesUseCase.fetchPlayerUserData(profileId)
}
