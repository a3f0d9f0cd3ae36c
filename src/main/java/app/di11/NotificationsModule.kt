/*
 * Registers a Koin module that keeps one shared UserRepository.RuntimeConfig and builds a new
 * UserRepository each time one is requested. The factory resolves twenty-six dependencies from the
 * Koin graph by type and hands them to the UserRepository constructor by position. Every one of
 * these types must be registered in some loaded module, or resolution fails when a UserRepository
 * is first requested, not when the module loads.
 */
package app.di11

import android.content.Context
import app.auth8.GetAuthTokenUseCase
import app.feature.UserRepository
import app.language3.LanguageUpdater
import app.language3.UserLanguageUseCase
import app.session5.UserStore
import app.showvideo.GetUserSubscriptionStatusUseCase
import app.showvideo.GetUserUseCase
import app.showvideo.LoginStateObserver
import app.showvideo.PartnerAttributesProvider
import app.showvideo.SonicRepositoryHolderZ as SonicClientHolder
import app.showvideo.SonicRepositoryHolder
import app.showvideo.SonicRepositoryWrapper
import app.showvideo.SonicRepositoryHolderL as SonicSessionHolder
import app.showvideo.UpdateUserDataUseCase
import app.showvideo.UserAttributesContract
import app.showvideo.UserCacheClearer
import app.showvideo.UserDataProvider
import app.showvideo.UserIdProvider
import app.showvideo.UserNameProvider
import app.showvideo.UserStorageHolderM as UserSettingsHolder
import app.showvideo.UserStorageHolder
import app.showvideo.UserTokenProvider
import app.usecase2.MetaDataUseCase
import entitlements.CheckUserEntitlementsUseCase
import entitlements.GetUserSubscriptionsUseCase
import org.koin.dsl.module

object NotificationsModule {

    val koinModule = module {
        // Registered with single, so every UserRepository built below receives this same
        // RuntimeConfig object.
        single { UserRepository.RuntimeConfig() }
        // Registered with factory, so each get or inject call runs this block again and returns a
        // fresh UserRepository.
        factory {
            // Dependencies are resolved in this order, then passed in constructor order.
            val runtimeConfig: UserRepository.RuntimeConfig = get()
            val context: Context = get()
            val languageUpdater: LanguageUpdater = get()
            val userLanguageUseCase: UserLanguageUseCase = get()
            val userAttributesContract: UserAttributesContract = get()
            val userTokenProvider: UserTokenProvider = get()
            val userStorageHolder: UserStorageHolder = get()
            val getAuthTokenUseCase: GetAuthTokenUseCase = get()
            val getUserSubscriptionStatusUseCase: GetUserSubscriptionStatusUseCase = get()
            val userIdProvider: UserIdProvider = get()
            val loginStateObserver: LoginStateObserver = get()
            val metaDataUseCase: MetaDataUseCase = get()
            val userCacheClearer: UserCacheClearer = get()
            val updateUserDataUseCase: UpdateUserDataUseCase = get()
            val getUserSubscriptionsUseCase: GetUserSubscriptionsUseCase = get()
            val sonicRepositoryHolder: SonicRepositoryHolder = get()
            val sonicRepositoryWrapper: SonicRepositoryWrapper = get()
            val checkUserEntitlementsUseCase: CheckUserEntitlementsUseCase = get()
            val partnerAttributesProvider: PartnerAttributesProvider = get()
            // UserSettingsHolder, SonicSessionHolder and SonicClientHolder are import aliases, so
            // Koin looks these three up under their underlying imported classes, not under the
            // alias names.
            val userSettingsHolder: UserSettingsHolder = get()
            val userNameProvider: UserNameProvider = get()
            val sonicSessionHolder: SonicSessionHolder = get()
            val sonicClientHolder: SonicClientHolder = get()
            val getUserUseCase: GetUserUseCase = get()
            val userStore: UserStore = get()
            val userDataProvider: UserDataProvider = get()
            // Arguments are positional, and the compiler only catches a wrong order where the
            // types differ; getUserSubscriptionsUseCase is passed before updateUserDataUseCase,
            // the reverse of the order in which they were resolved above.
            UserRepository(
                runtimeConfig,
                context,
                languageUpdater,
                userLanguageUseCase,
                userAttributesContract,
                userTokenProvider,
                userStorageHolder,
                getAuthTokenUseCase,
                getUserSubscriptionStatusUseCase,
                userIdProvider,
                loginStateObserver,
                metaDataUseCase,
                userCacheClearer,
                getUserSubscriptionsUseCase,
                updateUserDataUseCase,
                sonicRepositoryHolder,
                sonicRepositoryWrapper,
                checkUserEntitlementsUseCase,
                partnerAttributesProvider,
                userSettingsHolder,
                userNameProvider,
                sonicSessionHolder,
                sonicClientHolder,
                getUserUseCase,
                userStore,
                userDataProvider,
            )
        }
    }
}
