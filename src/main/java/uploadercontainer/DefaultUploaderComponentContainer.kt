package uploadercontainer

import analytics.AnalyticsComponent
import android.app.Application
import app.analytics5.AnalyticsUploadEventLogger
import app.auth.injection.AuthComponent
import app.config2.AppComponent as ConfigurationsComponent
import app.daldevo.UploadRepositoryImpl
import app.device2.PreferencesProvider
import app.di.AppComponent as SpotlightSessionComponent
import app.di5.CoreComponent
import app.locale.LocaleComponent
import app.media.validation.DefaultMediaValidator
import app.network.config.NetworkComponent
import app.preferences.SharedPreferencesStore
import app.upload.UploadEventLogger
import app.upload.di2.UploadModule
import app.upload.usecase.UploadUseCase
import app.upload.usecase.UploadUseCaseImpl
import app.uploaddata.UploadDataComponent
import app.uploadstorage.FileUploader
import app.username.ProxyAuthInterceptor
import com.cytario.tourmalet.upload.data.service.BackgroundUploaderService
import components.UploaderComponent
import components.UploaderFeatureComponent
import components.UploaderFragmentComponent
import experiments.ExperimentConfig
import ui2.UploadMediaStore
import ui2.UploadMediaStoreImpl
import upload.usecase.FailedPostsReporter
import upload.usecase.FailedPostsReporterImpl
import upload.usecase.PostProgressUseCase
import upload.usecase.SubscribePostProgressUseCaseImpl
import upload2.UploadServiceInjector
import uploader.data.UploadRepository

/**
 * The Application's uploader container: builds the upload component from the components the
 * Application hands it, and the feature and fragment graphs on top of an upload component.
 */
class DefaultUploaderComponentContainer(
    private val application: Application,
    private val coreComponent: CoreComponent,
    private val authComponent: AuthComponent,
    private val spotlightSessionComponent: SpotlightSessionComponent,
    private val configurationsComponent: ConfigurationsComponent,
    private val analyticsComponent: AnalyticsComponent,
    private val dataComponent: LocaleComponent,
    private val uploadDataComponent: UploadDataComponent,
    private val routerComponent: NetworkComponent,
) : UploaderComponentContainer {

    override fun createUploadComponent(): UploaderComponent = DefaultUploaderComponent(
        application,
        coreComponent,
        authComponent,
        configurationsComponent,
        analyticsComponent,
        dataComponent,
        uploadDataComponent,
        routerComponent
    )

    override fun createUploaderFeatureComponent(uploadComponent: UploaderComponent): UploaderFeatureComponent =
        DaggerUploaderFeatureHostComponent.factory().create(
            uploadComponent,
            coreComponent,
            authComponent,
            spotlightSessionComponent,
            configurationsComponent,
            analyticsComponent,
            dataComponent,
            routerComponent,
            application
        )

    override fun createFragmentComponent(uploadComponent: UploaderComponent): UploaderFragmentComponent =
        DaggerUploaderFragmentHostComponent.factory().create(
            uploadComponent,
            coreComponent,
            authComponent,
            spotlightSessionComponent,
            configurationsComponent,
            analyticsComponent,
            dataComponent,
            routerComponent,
            application
        )
}

/**
 * The uploader's base graph over app.upload.di2.UploadModule (the social gateway's posts, the
 * storage upload and the shared upload tracker) and, for BackgroundUploaderService, the queued
 * upload repository of app.daldevo.
 */
internal class DefaultUploaderComponent(
    private val application: Application,
    private val coreComponent: CoreComponent,
    private val authComponent: AuthComponent,
    private val configurationsComponent: ConfigurationsComponent,
    private val analyticsComponent: AnalyticsComponent,
    private val dataComponent: LocaleComponent,
    private val uploadDataComponent: UploadDataComponent,
    private val routerComponent: NetworkComponent,
) : UploaderComponent {

    private val uploadModule = UploadModule()

    /**
     * Nothing in the app sets the upload experiment, so the progress of the uploads is followed.
     */
    private val uploadExperiments = object : ExperimentConfig {
        override val isEnabled: Boolean = true
    }

    /**
     * One repository for the progress, the failed posts and the uploader screens: all go through
     * the module's shared upload tracker.
     */
    private val uploadRepository: UploadRepository by lazy {
        val uploadApi = uploadModule.provideUploadApi(
            routerComponent.networkStatus,
            // The social gateway takes the stored token as the proxy header, as the user-metadata API does.
            ProxyAuthInterceptor(authComponent.getSonicSessionRepo()),
            configurationsComponent.getSettings()
        )
        uploadModule.provideUploadRepository(
            uploadModule.providePostDatasource(uploadApi),
            uploadModule.provideUploadsDatasource(uploadModule.provideUploadWorkerHelper(application), application)
        )
    }

    override fun fileUploader(): FileUploader = uploadModule.provideStorageDatasource(
        uploadModule.provideFirebaseStorage(
            configurationsComponent.getAnalytics(),
            application,
            configurationsComponent.getSettings()
        ),
        SharedPreferencesStore(PreferencesProvider(application).getPreferences())
    )

    override fun uploadEventLogger(): UploadEventLogger = uploadModule.provideAnalytics()

    override fun uploadRepository(): UploadRepository = uploadRepository

    /**
     * The media picked for the post being made: one store for every uploader screen, each of
     * which gets its own fragment component.
     */
    private val uploadMediaStore: UploadMediaStore by lazy { UploadMediaStoreImpl(DefaultMediaValidator()) }

    override fun uploadMediaStore(): UploadMediaStore = uploadMediaStore

    override fun uploadServiceInjectorBuilder(): UploadServiceInjector.Builder = object : UploadServiceInjector.Builder {
        override fun build(): UploadServiceInjector = object : UploadServiceInjector {
            override fun inject(service: BackgroundUploaderService) {
                service.uploadUseCase = uploadUseCase()
            }
        }
    }

    override fun postProgressUseCase(): PostProgressUseCase =
        SubscribePostProgressUseCaseImpl(uploadRepository, uploadExperiments)

    override fun failedPostsReporter(): FailedPostsReporter = FailedPostsReporterImpl(uploadRepository)

    /**
     * The queued upload's steps (zip, storage upload, cleanup) on the upload data's queue; the
     * client sends the user agent, as every gateway client does.
     */
    private fun uploadUseCase(): UploadUseCase {
        val uploadDao = uploadDataComponent.getUploadDataDao()
        return UploadUseCaseImpl(
            uploadDao,
            UploadRepositoryImpl(
                uploadDao,
                routerComponent.networkStatus.create(listOf(routerComponent.userAgentHeader)),
                application,
                coreComponent.storage,
                AnalyticsUploadEventLogger(dataComponent.localeSource(), analyticsComponent.trackerLogger())
            )
        )
    }
}
