/*
 * Provides the link-device screen's view-model factory and the chain under it. A Sonic data source
 * is built on Retrofit, wrapped in the link-device repository and then in a code resolver, and the
 * view model is constructed with that resolver. None of these methods is scoped, so each request
 * builds a new Retrofit instance, OkHttp client and resolver.
 */
package linkdevice2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.network.SonicTokenInterceptor
import app.environment3.EnvironmentManager
import app.lookup.CodeResolver
import app.lookup.RepositoryCodeResolver
import dagger.Module
import dagger.Provides
import linkdevice.LinkDeviceRepositoryImpl
import linkdevice.ui.LinkDeviceViewModel
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sonic.api.SonicApi
import sonic.datasource.SonicDataSource
import sonic.datasource.SonicDataSourceImpl
import subscription.mapping.SubscriptionTypeResolver

/**
 * The link-device screen's graph: its view model resolves the typed code through Sonic's linking
 * endpoint, on the Sonic base address with the stored Sonic token attached.
 */
@Module
class LinkDeviceModule {

    @Provides
    fun provideViewModelFactory(codeResolver: CodeResolver): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            // Every request builds a LinkDeviceViewModel whatever class is asked for. cast throws
            // ClassCastException when modelClass is neither that class nor a supertype of it.
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                modelClass.cast(LinkDeviceViewModel(codeResolver))!!
        }

    /**
     * The resolver reaches the network only through the repository, which uses the data source
     * from provideSonicDataSource.
     */
    @Provides
    fun provideCodeResolver(sonicDataSource: SonicDataSource): CodeResolver =
        RepositoryCodeResolver(LinkDeviceRepositoryImpl(sonicDataSource))

    /**
     * The base url is read from the environment manager once, when the data source is built. Each
     * request passes through the token interceptor, and bodies are converted with Gson.
     */
    @Provides
    fun provideSonicDataSource(
        environmentManager: EnvironmentManager,
        sonicTokenInterceptor: SonicTokenInterceptor
    ): SonicDataSource = SonicDataSourceImpl(
        Retrofit.Builder()
            .baseUrl(environmentManager.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor(sonicTokenInterceptor).build())
            .build()
            .create(SonicApi::class.java),
        SubscriptionTypeResolver()
    )
}
