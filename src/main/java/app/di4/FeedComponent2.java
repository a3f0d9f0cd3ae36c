/*
 * Assembles the objects a FeedFragment needs. FeedComponentBuilder collects six required
 * collaborators and two modules it can default, and build4() passes them to FeedComponentImpl,
 * which keeps them in final fields. FeedComponentImpl.builder() returns a
 * FeedFragmentInjectorBuilder, whose build() yields a FeedFragmentInjector tied to the same
 * FeedComponentImpl. That injector's inject() builds a FeedViewModel from the component's create
 * methods and hands it, along with a tracking component, to the fragment through static setters.
 * Nothing is cached: every inject call builds a fresh view model and a fresh chain of data
 * sources, repositories and use cases beneath it.
 */
package app.di4;

import app.auth.injection.AuthComponent;
import app.collectionfilter.UserFilterRepositoryImpl;
import com.cytario.tourmalet.socialfeature.ui.view.FeedFragment;
import config.AppComponent;
import app.di5.CoreComponent;
import app.di16.FeedFragmentDependencies;
import app.inject.api.GetFeedFilterUseCaseImpl;
import app.race.live.ElveDorDataSourceImpl;
import live.race.ElveDorFactory;
import elvedor.ElveDorUseCaseFactory;
import logging.LoggingModule;
import monitoring.PerfTracerModule;
import monitoring.PerformanceModule;
import monitoring.PerformanceMonitorModule;
import app.filters.FilterOptionsProvider;
import performance.PerformanceMonitor;
import lorvira.LorviRaDataSourceImpl;
import app.race.repository.ElveDorRepository;
import app.elvedor.ElveDorUseCase;
import di.component.FeedFragmentComponent;
import feed.viewmodel.FeedViewModel;

public final class FeedComponent2
{
    /**
     * Each call returns a new, empty builder, so values set on one builder never reach another.
     */
    public static FeedComponentBuilder builder() {  return new FeedComponentBuilder();  }

    /**
     * Holds the eight collaborators passed in by build4() and builds every dependency on demand
     * from them. It keeps no other state, so its create methods can be called in any order once
     * the constructor has run.
     */
    private static final class FeedComponentImpl implements BaseBinding {
        private final FeedComponentImpl  component;
        private final FeedFragmentDependencies dependencies;
        private final AuthComponent authComponent;
        private final AppComponent configComponent;
        private final PerformanceModule performanceModule;
        private final ElveDorFactory elveDorFactory;
        private final CoreComponent coreComponent;
        private final LoggingModule loggingModule;
        private final PlayerService playerService;

        @Override
        public FeedFragmentComponent.Builder builder() {
            // Each call returns a new builder. Every fragment injector made from it reads the same
            // collaborators held by this component.
            return new FeedComponent2.FeedComponentImpl.FeedFragmentInjectorBuilder(component);
        }

        private static final class FeedFragmentInjectorBuilder implements FeedFragmentComponent.Builder {
            private final FeedComponentImpl component;

            @Override
            public FeedFragmentComponent build() {
                // A new injector on each build() call. The injector keeps only the component
                // reference and reads everything else through it.
                return new FeedComponent2.FeedComponentImpl.FeedFragmentInjector(component);
            }

            private FeedFragmentInjectorBuilder(FeedComponentImpl component) {
                this.component = component;
            }
        }

        /**
         * Only build4() calls this, after checking that the six required arguments are non-null
         * and defaulting the two modules, so no field assigned here is null.
         */
        private FeedComponentImpl(ElveDorFactory elveDorFactory,
                PerformanceModule performanceModule, PlayerService playerService,
                FeedFragmentDependencies dependencies, AuthComponent authComponent,
                CoreComponent coreComponent,
                AppComponent configComponent, LoggingModule loggingModule)
        {
            // The self reference that builder() hands to each FeedFragmentInjectorBuilder.
            this.component = this;
            this.dependencies = dependencies;
            this.authComponent = authComponent;
            this.configComponent = configComponent;
            this.performanceModule = performanceModule;
            this.elveDorFactory = elveDorFactory;
            this.coreComponent = coreComponent;
            this.loggingModule = loggingModule;
            this.playerService = playerService;
        }

        /**
         * Injects one FeedFragment. It reaches every collaborator through the enclosing component
         * instead of holding its own fields for them.
         */
        private static final class FeedFragmentInjector implements FeedFragmentComponent {
            private final FeedComponent2.FeedComponentImpl.FeedFragmentInjector fragmentComponent;
            private final FeedComponentImpl component;

            private FeedViewModel createFeedModule()
            {
                // Builds the view model from eight arguments in this order: analytics from the
                // fragment dependencies, the auth use case, the filter use case from
                // createFeedController(), the performance monitor from createInteractor(), the
                // live race use case from createFeedCache(), tracking from the dependencies, and
                // the upload queue and retry use case from the player service. Each component
                // getter is wrapped in checkNotNullFromComponent, so a null from any of them
                // throws NullPointerException here and never reaches the view model.
                return new FeedViewModel(dagger.internal.Preconditions.checkNotNullFromComponent(component.dependencies.getAnalyticsComponent()), dagger.internal.Preconditions.checkNotNullFromComponent(component.authComponent.getSonicAuthUseCase()), component.createFeedController(), component.createInteractor(), component.createFeedCache(), dagger.internal.Preconditions.checkNotNullFromComponent(component.dependencies.getTrackingComponent()), dagger.internal.Preconditions.checkNotNullFromComponent(component.playerService.getUploadQueue()), dagger.internal.Preconditions.checkNotNullFromComponent(component.playerService.getRetryPostsUseCase()));
            }

            private FeedFragment injectFeedFragment(FeedFragment instance)
            {
                // The view model is set first, then the tracking component. getTrackingComponent()
                // is called again here, separately from the call made while building the view
                // model.
                inject.FeedFragmentInjector.setNavigator(instance, createFeedModule());
                inject.FeedFragmentInjector.setAdapter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(component.dependencies.getTrackingComponent()));
                return instance;
            }

            @Override
            public void inject(FeedFragment feedFragment)
            {
                // The return value is dropped; the fragment passed in is changed in place.
                injectFeedFragment(feedFragment);
            }

            private FeedFragmentInjector(FeedComponentImpl component)
            {
                this.fragmentComponent = this;
                this.component = component;
            }
        }

        private GetFeedFilterUseCaseImpl createFeedController()
        {
            // Combines the user filter repository and the filter options provider. Both are built
            // anew, so two calls produce unrelated instances.
            return new GetFeedFilterUseCaseImpl(createProfileProvider(), createStatsProvider());
        }

        private FilterOptionsProvider createStatsProvider()
        {
            // Remote config and tracking both come from configComponent. createProfileRepository()
            // reads the same getRemote() for its own instance.
            return new FilterOptionsProvider(dagger.internal.Preconditions.checkNotNullFromComponent(configComponent.getRemote()), dagger.internal.Preconditions.checkNotNullFromComponent(configComponent.getTracking()));
        }

        /**
         * Start of the live race chain: this data source is wrapped by ElveDorRepository, which
         * createFeedCache() turns into a use case.
         */
        private ElveDorDataSourceImpl createFeedSource()
        {
            // Throws NullPointerException if coreComponent returns no races collection or
            // loggingModule returns no logger.
            return new ElveDorDataSourceImpl(dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getRacesCollection()), dagger.internal.Preconditions.checkNotNullFromComponent(loggingModule.getLogger()));
        }

        private ElveDorRepository createFeedSourceWrapper()
        {
            return new ElveDorRepository(createFeedSource());
        }

        /**
         * Uses the builder's elveDorFactory and the image component from the dependencies.
         */
        private ElveDorUseCase createFeedCache()
        {
            // The repository passed here wraps a data source created in the same call, so each use
            // case gets its own data source instance.
            return ElveDorUseCaseFactory.create(elveDorFactory, createFeedSourceWrapper(), dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getImageComponent()));
        }

        private PerformanceMonitor createInteractor()
        {
            // The tracer is built from the same performanceModule and passed straight into the
            // monitor, so each monitor gets its own tracer.
            return PerformanceMonitorModule.providePerformanceMonitor(performanceModule, PerfTracerModule.providePerfTracer(performanceModule));
        }

        private LorviRaDataSourceImpl createProfileRepository()
        {
            // Firestore comes from the auth component and remote config from configComponent. If
            // either returns null, injection ends with a NullPointerException.
            return new LorviRaDataSourceImpl(dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getFirestore()), dagger.internal.Preconditions.checkNotNullFromComponent(configComponent.getRemote()));
        }

        private UserFilterRepositoryImpl createProfileProvider()
        {
            return new UserFilterRepositoryImpl(createProfileRepository());
        }
    }

    /**
     * elveDorFactory and performanceModule have no setters, so build4() supplies them. The other
     * six must come through their setters.
     */
    public static final class FeedComponentBuilder {
        /**
         * These two fields stay null until build4() assigns defaults. A second build4() call on
         * the same builder therefore reuses the instances created by the first.
         */
        private ElveDorFactory elveDorFactory;
        private PerformanceModule performanceModule;
        private PlayerService playerService;
        private FeedFragmentDependencies dependencies;
        private AuthComponent authComponent;
        private CoreComponent coreComponent;
        private AppComponent configComponent;
        private LoggingModule loggingModule;

        public FeedComponentBuilder authComponent(AuthComponent authComponent)
        {
            // Null is rejected at once with NullPointerException, so a missing value is reported
            // at the setter rather than at build4(). Calling the setter again replaces the earlier
            // value.
            this.authComponent = dagger.internal.Preconditions.checkNotNull(authComponent);
            return this;
        }

        public FeedComponentBuilder coreComponent(CoreComponent coreComponent)
        {
            this.coreComponent = dagger.internal.Preconditions.checkNotNull(coreComponent);
            return this;
        }

        public BaseBinding build4()
        {
            if (elveDorFactory == null)  this.elveDorFactory = new ElveDorFactory();
            if (performanceModule == null)  this.performanceModule = new PerformanceModule();
            // The checks run in this order, so when several values are missing the
            // IllegalStateException names the first. For example, with both playerService and
            // authComponent unset, it names PlayerService.
            dagger.internal.Preconditions.checkBuilderRequirement(playerService, PlayerService.class);
            dagger.internal.Preconditions.checkBuilderRequirement(dependencies, FeedFragmentDependencies.class);
            dagger.internal.Preconditions.checkBuilderRequirement(authComponent, AuthComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(configComponent, AppComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(loggingModule, LoggingModule.class);
            // The component's fields are final and assigned here, so later setter calls on this
            // builder cannot change the returned component.
            return new FeedComponent2.FeedComponentImpl(elveDorFactory, performanceModule, playerService, dependencies, authComponent, coreComponent, configComponent, loggingModule);
        }

        public FeedComponentBuilder configComponent(AppComponent configComponent)
        {
            this.configComponent = dagger.internal.Preconditions.checkNotNull(configComponent);
            return this;
        }

        public FeedComponentBuilder dependencies(FeedFragmentDependencies dependencies)
        {
            this.dependencies = dagger.internal.Preconditions.checkNotNull(dependencies);
            return this;
        }

        /**
         * Private, so outside FeedComponent2 builder() is the only way to obtain one.
         */
        private FeedComponentBuilder() {}

        public FeedComponentBuilder loggingModule(LoggingModule loggingModule)
        {
            this.loggingModule = dagger.internal.Preconditions.checkNotNull(loggingModule);
            return this;
        }

        public FeedComponentBuilder playerService(PlayerService playerService)
        {
            this.playerService = dagger.internal.Preconditions.checkNotNull(playerService);
            return this;
        }
    }
}
