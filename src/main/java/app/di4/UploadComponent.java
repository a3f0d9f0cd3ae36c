/*
 * Builds the upload feature's object graph and exposes it as a PlayerService.
 * UploadComponentBuilder takes a Context and five parent components, creates the five modules
 * itself and passes everything to UploadComponentImpl. Each getter on the implementation runs a
 * chain of private create methods that builds a new object tree on every call, drawing leaf values
 * from the parent components. No built object is kept in a field. UploadServiceSubcomponentImpl
 * reuses the implementation's createUploadSender to fill a BackgroundUploaderService.
 */
package app.di4;

import android.content.Context;

import com.cytario.tourmalet.upload.data.service.BackgroundUploaderService;

import analyticsevents.UploadAnalytics;
import app.auth.injection.ScheduleRepositoryProvider;
import app.auth.injection.SonicTokenDataSourceModule;
import authdata.ScheduleRepository;
import config.AppComponent;
import app.di5.CoreComponent;
import schedule.UploadScheduleStore;
import uploadanalytics.UploadAnalyticsFactory;
import uploadanalytics.UploadAnalyticsModule;
import uploadconfig.UploadConfigComponent;
import app.uploaddata.UploadDataComponent;
import uploaddatamodule.FirebaseStorageFactory;
import uploaddatamodule.MediaUploaderFactory;
import uploaddatamodule.UploadDataModule;
import uploaddatamodule.UploadManagerFactory;
import uploaddatamodule.UploadPreferencesFactory;
import uploaddatamodule.UploadSchedulerFactory;
import uploaddatamodule.UploadTaskDataSourceFactory;
import uploaddatamodule.UploadTaskStoreFactory;
import uploaddatamodule.WorkManagerProviderFactory;
import uploadengine.UploadActionsUseCaseFactory;
import uploadengine.UploadConfigFactory;
import app.upload5.UploadEngineModule;
import uploadlocal.UploadTaskDataSource;
import uploadmanager.UploadManager;
import uploadmodule.UploadDraftRepositoryFactory;
import uploadmodule.UploadModule;
import uploadmodule.UploadRepositoryFactory;
import uploadmodule.UploaderInfoRepositoryFactory;
import uploadprefs.UploadPreferences;
import uploadremote.UploadDraftRemoteSource;
import uploadremote.UploaderInfoRemoteSource;
import uploadrepository.UploadDraftRepository;
import app.repository.UploadRepository;
import uploadrepository.UploaderInfoRepository;
import uploadrepositoryimpl.UploadDraftRepositoryImpl;
import uploadrepositoryimpl.UploaderInfoRepositoryImpl;
import uploadservice.UploadServiceSubcomponent;
import uploadservicedi.UploadServiceMembers;
import uploadsettings.RemoteUploadConfig;
import uploadsettings.UploadConfig;
import uploadstatus.UploadCancelUseCase;
import uploadstatus.UploadCancelUseCaseImpl;
import uploadstatus.UploadListUseCase;
import uploadstatus.UploadListUseCaseImpl;
import uploadstatus.UploadRetryUseCase;
import uploadstatus.UploadRetryUseCaseImpl;
import uploadstatus.UploadStatusUseCase;
import uploadstatus.UploadStatusUseCaseImpl;
import uploadusecase.UploadActionsUseCase;
import uploadusecase.UploadDraftUseCase;
import uploadusecase.UploadQueueUseCase;
import app.upload.usecase.UploadUseCaseImpl;
import app.upload.usecase.UploaderInfoUseCase;
import app.upload.usecase.UploaderInfoUseCaseImpl;
import uploadworker.MediaUploader;
import uploadworker.UploadScheduler;
import uploadworker.UploadTaskStore;
import uploadworker.WorkManagerProvider;
import usersession.UserSessionComponent;

public final class UploadComponent {
    /**
     * Returns the concrete builder through the PlayerService.Builder interface; the builder class
     * itself is private.
     */
    public static PlayerService.Builder builder() {
        return new UploadComponentBuilder();
    }

    /**
     * Holds the modules and parents passed by the builder in final fields and stores no built
     * object, so each getter call rebuilds its whole dependency chain and repeats the parent
     * lookups along it.
     */
    private static final class UploadComponentImpl implements PlayerService {
        private final UploadComponentImpl self = this;
        private final UploadEngineModule uploadEngineModule;
        private final UploadModule uploadModule;
        private final CoreComponent coreComponent;
        private final UploadDataModule uploadDataModule;
        /**
         * A UserSessionComponent, the source of the current user and the profile repository.
         */
        private final UserSessionComponent authComponent;
        private final SonicTokenDataSourceModule sonicTokenDataSourceModule;
        private final UploadConfigComponent uploadConfigComponent;
        /**
         * An AppComponent that supplies the remote config reader and parser, the storage config
         * and the settings.
         */
        private final AppComponent analyticsComponent;
        private final Context context;
        private final UploadDataComponent storageComponent;
        private final UploadAnalyticsModule uploadAnalyticsModule;

        /**
         * Wraps a fresh remote config reader lookup; only createUploadConfig() uses it.
         */
        private RemoteUploadConfig createRemoteUploadConfig() {
            return new RemoteUploadConfig(dagger.internal.Preconditions.checkNotNullFromComponent(analyticsComponent.getRemoteConfigReader()));
        }

        /**
         * Combines the current user, profile repository, upload data DAO, context, uploads
         * collection and a new UploadAnalytics; any null from a parent getter throws
         * NullPointerException before UploadRepositoryFactory.create runs.
         */
        private UploadRepository createUploadRepository() {
            return UploadRepositoryFactory.create(uploadModule, dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getCurrentUser()), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getProfileRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(storageComponent.getUploadDataDao()), context, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getUploadsCollection()), createUploadAnalytics());
        }

        /**
         * The upload data DAO is fetched twice on this path, once here and once inside
         * createUploadRepository(), as two separate getter calls.
         */
        private UploadUseCaseImpl createUploadSender() {
            return new UploadUseCaseImpl(dagger.internal.Preconditions.checkNotNullFromComponent(storageComponent.getUploadDataDao()), createUploadRepository());
        }

        /**
         * Like the status, list, queue and retry use cases, receives its own newly built
         * UploadManager.
         */
        private UploadCancelUseCaseImpl createUploadCancelUseCase() {
            return new UploadCancelUseCaseImpl(createUploadManager());
        }

        private WorkManagerProvider createWorkManagerProvider() {
            return WorkManagerProviderFactory.create(uploadDataModule, context);
        }

        /**
         * Each call fetches language preferences again from the upload config component.
         */
        private UploadAnalytics createUploadAnalytics() {
            return UploadAnalyticsFactory.create(uploadAnalyticsModule, dagger.internal.Preconditions.checkNotNullFromComponent(uploadConfigComponent.getLanguagePreferences()));
        }

        /**
         * First link of the uploader info chain of use case, repository, implementation and remote
         * source, which ends in the remote config parser and reader.
         */
        private UploaderInfoRepository createUploaderInfoRepository() {
            return UploaderInfoRepositoryFactory.create(uploadModule, createUploaderInfoRepositoryImpl());
        }

        private UploaderInfoRepositoryImpl createUploaderInfoRepositoryImpl() {
            return new UploaderInfoRepositoryImpl(dagger.internal.Preconditions.checkNotNullFromComponent(analyticsComponent.getRemoteConfigParser()), createUploaderInfoRemoteSource());
        }

        /**
         * Draws storage config and settings from AppComponent plus the Android context; only
         * getMediaUploader() calls it.
         */
        private com.google.firebase.storage.FirebaseStorage createFirebaseStorage() {
            return FirebaseStorageFactory.create(uploadDataModule, dagger.internal.Preconditions.checkNotNullFromComponent(analyticsComponent.getStorageConfig()), context, dagger.internal.Preconditions.checkNotNullFromComponent(analyticsComponent.getSettings()));
        }

        private UploadScheduler createUploadScheduler() {
            // The scheduler gets its own WorkManagerProvider, also built from uploadDataModule and
            // the context.
            return UploadSchedulerFactory.create(uploadDataModule, createWorkManagerProvider(), context);
        }

        private UploaderInfoRemoteSource createUploaderInfoRemoteSource() {
            return new UploaderInfoRemoteSource(dagger.internal.Preconditions.checkNotNullFromComponent(analyticsComponent.getRemoteConfigReader()));
        }

        /**
         * One call builds a task store, task data source, schedule store, schedule repository,
         * scheduler and WorkManagerProvider, fetching the current user, the settings and the token
         * storage once each along the way.
         */
        private UploadManager createUploadManager() {
            return UploadManagerFactory.create(uploadDataModule, createUploadTaskStore(), createUploadScheduler());
        }

        private UploadQueueUseCase createUploadQueueUseCase() {
            return new UploadQueueUseCase(createUploadManager());
        }

        private UploadDraftUseCase createUploadDraftUseCase() {
            return new UploadDraftUseCase(createUploadDraftRepository());
        }

        private UploadScheduleStore createUploadScheduleStore() {
            return new UploadScheduleStore(createScheduleRepository());
        }

        private UploadStatusUseCaseImpl createUploadStatusUseCase() {
            return new UploadStatusUseCaseImpl(createUploadManager());
        }

        private UploaderInfoUseCaseImpl createUploaderInfoUseCase() {
            return new UploaderInfoUseCaseImpl(createUploaderInfoRepository());
        }

        private ScheduleRepository createScheduleRepository() {
            // The token storage comes from the upload config component; the module was created by
            // build().
            return ScheduleRepositoryProvider.create(sonicTokenDataSourceModule, dagger.internal.Preconditions.checkNotNullFromComponent(uploadConfigComponent.getTokenStorage()));
        }

        private UploadTaskStore createUploadTaskStore() {
            return UploadTaskStoreFactory.create(uploadDataModule, createUploadTaskDataSource());
        }

        private UploadDraftRepositoryImpl createUploadDraftRepositoryImpl() {
            return new UploadDraftRepositoryImpl(createUploadDraftRemoteSource());
        }

        private UploadDraftRemoteSource createUploadDraftRemoteSource() {
            // The draft remote source is built on the posts collection from CoreComponent.
            return new UploadDraftRemoteSource(dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getPostsCollection()));
        }

        private UploadDraftRepository createUploadDraftRepository() {
            return UploadDraftRepositoryFactory.create(uploadModule, createUploadDraftRepositoryImpl());
        }

        private UploadListUseCaseImpl createUploadListUseCase() {
            return new UploadListUseCaseImpl(createUploadManager());
        }

        private UploadRetryUseCaseImpl createUploadRetryUseCase() {
            // Needs both a manager and an upload config, which in turn reads remote config through
            // createRemoteUploadConfig().
            return new UploadRetryUseCaseImpl(createUploadManager(), createUploadConfig());
        }

        private UploadTaskDataSource createUploadTaskDataSource() {
            // Passes the current user, a new schedule store and the settings; the schedule store
            // path adds a token storage lookup.
            return UploadTaskDataSourceFactory.create(uploadDataModule, dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getCurrentUser()), createUploadScheduleStore(), dagger.internal.Preconditions.checkNotNullFromComponent(analyticsComponent.getSettings()));
        }

        private UploadConfig createUploadConfig() {
            return UploadConfigFactory.create(uploadEngineModule, createRemoteUploadConfig());
        }

        @Override
        public UploadServiceSubcomponent.Builder uploadServiceSubcomponentBuilder() {
            // Each call returns a new builder tied to this component; the subcomponent it builds
            // calls these same create methods.
            return new UploadServiceSubcomponentBuilder(self);
        }

        @Override
        public UploadListUseCase getUploadListUseCase() {
            // Every call returns a new UploadListUseCaseImpl with its own manager chain.
            return createUploadListUseCase();
        }

        @Override
        public UploadStatusUseCase getUploadStatusUseCase() {
            return createUploadStatusUseCase();
        }

        @Override
        public UploadPreferences getUploadPreferences() {
            // Built from uploadDataModule alone, with no parent lookup.
            return UploadPreferencesFactory.create(uploadDataModule);
        }

        @Override
        public UploadCancelUseCase getUploadCancelUseCase() {
            return createUploadCancelUseCase();
        }

        @Override
        public UploaderInfoUseCase getUploaderInfo() {
            return createUploaderInfoUseCase();
        }

        @Override
        public UploadRetryUseCase getUploadRetryUseCase() {
            return createUploadRetryUseCase();
        }

        @Override
        public UploadActionsUseCase getUploadActionsUseCase() {
            // Combines three separate chains: the draft use case ending at the posts collection, a
            // queue use case with its own UploadManager, and an upload config read from remote
            // config.
            return UploadActionsUseCaseFactory.create(uploadEngineModule, createUploadDraftUseCase(), createUploadQueueUseCase(), createUploadConfig());
        }

        @Override
        public MediaUploader getMediaUploader() {
            // Pairs a new FirebaseStorage with upload settings from the upload config component.
            return MediaUploaderFactory.create(uploadDataModule, createFirebaseStorage(), dagger.internal.Preconditions.checkNotNullFromComponent(uploadConfigComponent.getUploadSettings()));
        }

        /**
         * All eleven parameter types are distinct, so an argument swapped in build() would not
         * compile.
         */
        private UploadComponentImpl(UploadEngineModule uploadEngineModule, UploadModule uploadModule, UploadDataModule uploadDataModule, UploadAnalyticsModule uploadAnalyticsModule, SonicTokenDataSourceModule sonicTokenDataSourceModule, CoreComponent coreComponent, UserSessionComponent authComponent, UploadDataComponent storageComponent, AppComponent analyticsComponent, UploadConfigComponent uploadConfigComponent, Context context) {
            this.uploadEngineModule = uploadEngineModule;
            this.uploadModule = uploadModule;
            this.coreComponent = coreComponent;
            this.uploadDataModule = uploadDataModule;
            this.authComponent = authComponent;
            this.sonicTokenDataSourceModule = sonicTokenDataSourceModule;
            this.uploadConfigComponent = uploadConfigComponent;
            this.analyticsComponent = analyticsComponent;
            this.context = context;
            this.storageComponent = storageComponent;
            this.uploadAnalyticsModule = uploadAnalyticsModule;
        }
    }

    /**
     * Holds only the parent implementation and calls its private create methods directly.
     */
    private static final class UploadServiceSubcomponentImpl implements UploadServiceSubcomponent {
        private final UploadServiceSubcomponentImpl self = this;
        private final UploadComponentImpl uploadComponent;

        private BackgroundUploaderService injectBackgroundUploaderService(BackgroundUploaderService backgroundUploaderService) {
            // Each injection builds a new UploadUseCaseImpl for the service, DAO lookups and
            // repository chain included.
            UploadServiceMembers.injectUploader(backgroundUploaderService, uploadComponent.createUploadSender());
            return backgroundUploaderService;
        }

        @Override
        public void inject(BackgroundUploaderService backgroundUploaderService) {
            // The service is filled in place; the returned instance is dropped.
            injectBackgroundUploaderService(backgroundUploaderService);
        }

        private UploadServiceSubcomponentImpl(UploadComponentImpl uploadComponentImpl) {
            this.uploadComponent = uploadComponentImpl;
        }
    }

    private static final class UploadServiceSubcomponentBuilder implements UploadServiceSubcomponent.Builder {
        private final UploadComponentImpl uploadComponent;

        @Override
        public UploadServiceSubcomponent build() {
            // Each build() yields a new subcomponent over the same parent.
            return new UploadServiceSubcomponentImpl(this.uploadComponent);
        }

        private UploadServiceSubcomponentBuilder(UploadComponentImpl uploadComponent) {
            this.uploadComponent = uploadComponent;
        }
    }

    /**
     * Collects the Context and five parents; each setter rejects null with NullPointerException
     * and returns the builder for chaining.
     */
    private static final class UploadComponentBuilder implements PlayerService.Builder {
        private Context context;

        private CoreComponent networkComponent;

        private UserSessionComponent authComponent;

        private AppComponent analyticsComponent;

        private UploadDataComponent storageComponent;

        private UploadConfigComponent uploadConfigComponent;

        @Override
        public PlayerService build() {
            // Checks run in this order and stop at the first unset value with
            // IllegalStateException; a builder missing both context and storageComponent reports
            // only Context.
            dagger.internal.Preconditions.checkBuilderRequirement(context, Context.class);
            dagger.internal.Preconditions.checkBuilderRequirement(networkComponent, CoreComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(authComponent, UserSessionComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(analyticsComponent, AppComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(storageComponent, UploadDataComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(uploadConfigComponent, UploadConfigComponent.class);
            // The five modules are created here on every build(), so two components from one
            // builder share parents but not modules.
            return new UploadComponentImpl(
                    new UploadEngineModule(),
                    new UploadModule(),
                    new UploadDataModule(),
                    new UploadAnalyticsModule(),
                    new SonicTokenDataSourceModule(),
                    networkComponent,
                    authComponent,
                    storageComponent,
                    analyticsComponent,
                    uploadConfigComponent,
                    context);
        }

        @Override
        public UploadComponentBuilder networkComponent(CoreComponent networkComponent) {
            this.networkComponent = dagger.internal.Preconditions.checkNotNull(networkComponent);
            return this;
        }

        @Override
        public UploadComponentBuilder analyticsComponent(AppComponent analyticsComponent) {
            this.analyticsComponent =
                    dagger.internal.Preconditions.checkNotNull(analyticsComponent);
            return this;
        }

        @Override
        public UploadComponentBuilder context(Context context) {
            this.context = dagger.internal.Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public UploadComponentBuilder authComponent(UserSessionComponent authComponent) {
            // Takes a UserSessionComponent under the authComponent name.
            this.authComponent = dagger.internal.Preconditions.checkNotNull(authComponent);
            return this;
        }

        @Override
        public UploadComponentBuilder uploadConfigComponent(UploadConfigComponent uploadConfigComponent) {
            this.uploadConfigComponent =
                    dagger.internal.Preconditions.checkNotNull(uploadConfigComponent);
            return this;
        }

        @Override
        public UploadComponentBuilder storageComponent(UploadDataComponent storageComponent) {
            this.storageComponent = dagger.internal.Preconditions.checkNotNull(storageComponent);
            return this;
        }
    }
}
