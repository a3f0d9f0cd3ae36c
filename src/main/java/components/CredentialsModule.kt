package components

import account.IsAnonymousUseCase
import app.auth.datasource.FirebaseAuthStateProvider
import app.auth.injection.AuthGlobals
import app.auth.injection.FirebaseAuthModule
import app.auth.mapper.ErrorBodyParser
import app.auth4.FirebaseAuthRepositoryImpl
import app.auth9.SelteviaTokenRepositoryImpl
import app.device2.PreferencesProvider
import app.environment3.EnvironmentManager
import app.environment3.EnvironmentUrls
import app.player.stream.SelteviaKeyConfig
import app.player.stream.SonicCredentialsApi
import app.player.stream.SonicCredentialsRepository
import app.player.stream.SonicUserRepository
import app.player.stream.StreamFetcher
import app.player.stream.StreamProvider
import app.player.stream.StreamUrls
import app.preferences.SharedPreferencesStore
import auth.usecase.IsAuthenticatedUseCaseImpl
import auth.usecase.SelteviaResultUseCaseImpl
import authstate.SelteviaResultUseCase
import com.cytario.tourmalet.data.commondata.network.SonicTokenStore
import com.cytario.tourmalet.data.commondata.network.SonicTokenStoreImpl
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import httpclient.OkHttpBuilderFactory
import net.brarizo.UserAgentInterceptor
import network2.DiscoHeaderInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The data layer of the credentials screens: the Sonic user and add-credentials repositories over
 * the Sonic API, the Seltevia key and challenge settings, the Seltevia result and the Firebase
 * anonymous check.
 */
@Module
object CredentialsModule {

    /**
     * The session token lives in the app's private preferences, where the auth flow stores it.
     */
    @Provides
    fun sonicTokenStore(module: FirebaseAuthModule): SonicTokenStore =
        SonicTokenStoreImpl(SharedPreferencesStore(PreferencesProvider(module.context).getPreferences()))

    /**
     * Built like the Sonic auth API (SonicAuthModule): same base URL and interceptors.
     */
    @Provides
    fun sonicCredentialsApi(
        httpBuilderFactory: OkHttpBuilderFactory,
        userAgentInterceptor: UserAgentInterceptor,
        discoClientRulesInterceptor: DiscoHeaderInterceptor,
        environmentManager: EnvironmentManager
    ): SonicCredentialsApi =
        Retrofit.Builder()
            .baseUrl(environmentManager.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpBuilderFactory.create(listOf(userAgentInterceptor, discoClientRulesInterceptor)).build())
            .build()
            .create(SonicCredentialsApi::class.java)

    @Provides
    fun sonicAuthRepository(api: SonicCredentialsApi, tokenStore: SonicTokenStore): StreamProvider =
        SonicCredentialsRepository(api, tokenStore, ErrorBodyParser(Gson()))

    @Provides
    fun sonicUserRepository(api: SonicCredentialsApi, tokenStore: SonicTokenStore): StreamFetcher =
        SonicUserRepository(api, tokenStore)

    @Provides
    fun selteviaKeyConfig(configResolver: EnvironmentUrls): StreamUrls = SelteviaKeyConfig(configResolver)

    /**
     * Reads the token the Seltevia challenge screen writes into the shared AuthGlobals.
     */
    @Provides
    fun selteviaResultUseCase(): SelteviaResultUseCase =
        SelteviaResultUseCaseImpl(SelteviaTokenRepositoryImpl(AuthGlobals.Values, AuthGlobals.state))

    @Provides
    fun isAnonymousUseCase(module: FirebaseAuthModule, environmentManager: EnvironmentManager): IsAnonymousUseCase {
        val firebaseAuth = module.provideFirebaseAuth(environmentManager)
        return IsAuthenticatedUseCaseImpl(FirebaseAuthRepositoryImpl(firebaseAuth, FirebaseAuthStateProvider(firebaseAuth)))
    }
}
