package billinginjection

import android.app.Application
import app.auth.network.SonicTokenInterceptor
import app.billing4.BillingClientHelper
import app.billing4.BillingClientHelperImpl
import app.di6.LanguagesModule
import app.environment3.EnvironmentManager
import config.remote.RemoteConfigParser
import dagger.Module
import dagger.Provides
import subscriptionusecase.CreateSubscriptionUseCase
import subscriptionusecase.CreateSubscriptionUseCaseImpl

/**
 * The Play billing client and the Sonic subscription call the workers use.
 */
@Module
class BillingModule {

    @Provides
    fun provideBillingClientHelper(application: Application, parser: RemoteConfigParser): BillingClientHelper =
        BillingClientHelperImpl(application, parser)

    /**
     * Subscriptions are registered through the same Sonic data source as the profile language.
     */
    @Provides
    fun provideCreateSubscriptionUseCase(
        environmentManager: EnvironmentManager,
        sonicTokenInterceptor: SonicTokenInterceptor
    ): CreateSubscriptionUseCase = CreateSubscriptionUseCaseImpl(
        LanguagesModule().provideSonicDataSource(environmentManager, sonicTokenInterceptor)
    )
}
