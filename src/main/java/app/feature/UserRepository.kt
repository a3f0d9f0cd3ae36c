package app.feature

import android.content.Context
import app.auth8.GetAuthTokenUseCase
import app.language3.LanguageUpdater
import app.language3.UserLanguageUseCase
import app.showvideo.GetUserSubscriptionStatusUseCase
import app.showvideo.GetUserUseCase
import app.showvideo.LoginStateObserver
import app.showvideo.PartnerAttributesProvider
import app.showvideo.SonicRepositoryHolder
import app.showvideo.SonicRepositoryHolderL
import app.showvideo.SonicRepositoryHolderZ
import app.showvideo.SonicRepositoryWrapper
import app.showvideo.UpdateUserDataUseCase
import app.showvideo.UserAttributesContract
import app.showvideo.UserCacheClearer
import app.showvideo.UserDataProvider
import app.showvideo.UserIdProvider
import app.showvideo.UserNameProvider
import app.showvideo.UserStorageHolder
import app.showvideo.UserStorageHolderM
import app.showvideo.UserTokenProvider
import app.usecase2.MetaDataUseCase
import entitlements.CheckUserEntitlementsUseCase
import entitlements.GetUserSubscriptionsUseCase
import io.reactivex.Completable

/**
 * Holds the user-related use cases and exposes several of them through the
 * interfaces it implements by delegation.
 */
class UserRepository(
    /** Runtime configuration for user repository features */
    val runtimeConfig: RuntimeConfig,
    private val context: Context,
    /** Use case for updating user language preferences */
    private val updateUserLanguageUseCase: LanguageUpdater,
    /** Use case for retrieving user language preferences */
    private val getUserLanguageUseCase: UserLanguageUseCase,
    /** Use case for managing player user attributes and preferences */
    private val userPlayerPreferencesUseCase: UserAttributesContract,
    /** Use case for retrieving user ID */
    private val getUserIdUseCase: UserTokenProvider,
    /** Use case for retrieving the user name */
    private val getUserNameUseCase: UserStorageHolder,
    /** Use case for retrieving authentication token */
    private val getUserTokenUseCase: GetAuthTokenUseCase,
    /** Use case for checking user subscription status */
    private val getUserSubscriptionStatusUseCase: GetUserSubscriptionStatusUseCase,
    /** Use case for retrieving the selected profile ID */
    private val getUserSelectedProfileIdUseCase: UserIdProvider,
    /** Use case for observing partner attribute changes */
    private val observePartnerAttributesUseCase: LoginStateObserver,
    /** Use case for retrieving site ID */
    private val siteIdUseCase: MetaDataUseCase,
    /** Use case for clearing user data */
    private val clearUserDataUseCase: UserCacheClearer,
    /** Use case for retrieving user subscriptions */
    private val getUserSubscriptionsUseCase: GetUserSubscriptionsUseCase,
    /** Use case for updating user data */
    private val updateUserDataUseCase: UpdateUserDataUseCase,
    /** Use case for changing username */
    private val changeUsernameUseCase: SonicRepositoryHolder,
    /** Use case for changing password */
    private val changePasswordUseCase: SonicRepositoryWrapper,
    /** Use case for checking user entitlements */
    private val checkUserEntitlementsUseCase: CheckUserEntitlementsUseCase,
    /** Use case for retrieving partner attributes */
    private val getPartnerAttributesUseCase: PartnerAttributesProvider,
    /** Use case for retrieving user territory information */
    private val getUserTerritoryUseCase: UserStorageHolderM,
    /** Use case for observing profile changes */
    private val observeProfileChangeUseCase: UserNameProvider,
    /** Use case for retrieving user terms and conditions */
    private val getUserTermsUseCase: SonicRepositoryHolderL,
    /** Use case for updating user consents */
    private val updateUserConsentsUseCase: SonicRepositoryHolderZ,
    /** Use case for retrieving user information */
    private val getUserUseCase: GetUserUseCase,
    private val userCacheDataSource: app.session5.UserStore,
    private val observeUserIdChangeUseCase: UserDataProvider,
) : BaseViewModel<Unit>(),
    UpdateUserDataUseCase by updateUserDataUseCase,
    GetUserSubscriptionStatusUseCase by getUserSubscriptionStatusUseCase,
    GetUserSubscriptionsUseCase by getUserSubscriptionsUseCase,
    CheckUserEntitlementsUseCase by checkUserEntitlementsUseCase,
    UserNameProvider by observeProfileChangeUseCase,
    LanguageUpdater by updateUserLanguageUseCase,
    UserAttributesContract by userPlayerPreferencesUseCase,
    GetUserUseCase by getUserUseCase {

    // Runs once during construction, after every constructor property and delegate is assigned;
    // the argument is Unit because this class is a BaseViewModel<Unit>.
    init {
        initialize(Unit)
    }

    /**
     * Gets the currently selected profile ID for the user.
     *
     * @return The ID of the currently selected user profile
     */
    fun getSelectedProfileId(): String = getUserSelectedProfileIdUseCase.getUserId()

    /**
     * Observes changes to partner attributes.
     *
     * @return An observable of partner attributes updates
     */
    fun observePartnerAttributes() = observePartnerAttributesUseCase.observeUserAttributes()

    /**
     * Configuration class for runtime settings of the UserRepository.
     *
     * @param enableV2UserPreferences Whether to enable V2 user preferences features
     */
    class RuntimeConfig(
        var enableV2UserPreferences: Boolean = false,
    )

    /**
     * Clears user preferences if V2 user preferences are enabled.
     *
     * @param profileId The ID of the profile to clear preferences for, defaults to selected profile
     * @return Completable that completes when preferences are cleared
     */
    fun clearPreferencesIfEnabled(profileId: String = getSelectedProfileId()): Completable =
        if (runtimeConfig.enableV2UserPreferences) {
            // The flag is a var on a shared config object, so it is read on each call rather than
            // fixed at construction. A default profileId is resolved before this check, so
            // getSelectedProfileId() runs even when the flag is off.
            clearProfileAttributes(profileId)
        } else {
            // With the flag off nothing is cleared, and callers get an already-completed
            // Completable, so any step chained after it still runs.
            Completable.complete()
        }
}
