/*
 * Builds the injector that fills the fields of a ReportingFragment. ReportingComponentBuilder
 * collects four parent components, creates default modules and checks that every required parent
 * is set, then constructs ReportingComponentImpl. On each inject call the implementation builds a
 * new ReportingViewModel around a freshly assembled ScheduleReportUseCase. It also creates feed
 * and report analytics objects from their modules and sets all three on the fragment. No built
 * object is kept between calls.
 */
package app.di4;

import com.cytario.tourmalet.app.ui.reporting.ReportingFragment;

import app.auth.injection.AuthComponent;
import app.di3.ClientModule;
import client.ClientModuleFactory;
import app.config2.AppComponent;
import app.di5.CoreComponent;
import report.schedule.ScheduleReportUseCase;
import reporting.PresenterFactory;
import reporting.PresenterModule;
import reporting.ReportingAnalyticsModule;
import reporting.ReportingAnalyticsProvider;
import reportingui.ReportingFragmentMembersInjector;
import app.reporting.ReportingViewModel;
import app.uploaddata.UploadDataComponent;

public final class ReportingComponent {
    /**
     * Returns a fresh builder each time; its build() throws unless CoreComponent, AuthComponent,
     * UploadDataComponent and AppComponent were all set first.
     */
    public static ReportingComponentBuilder builder() {
        return new ReportingComponentBuilder();
    }

    /**
     * Keeps only the modules and parent components passed from build() and creates every injected
     * object on demand, so two inject calls receive separate view model objects.
     */
    private static final class ReportingComponentImpl implements ReportingInjector {
        private final ReportingComponentImpl self = this;
        private final PresenterModule presenterModule;
        private final ClientModule clientModule;
        private final ReportingAnalyticsModule analyticsModule;
        /**
         * An AppComponent that supplies the settings handed to the schedule use case.
         */
        private final AppComponent analyticsComponent;
        /**
         * Supplies the upload data DAO used by the schedule use case.
         */
        private final UploadDataComponent storageComponent;
        private final AuthComponent appComponent;

        /**
         * Each call passes the result of a fresh providePresenter() call into a new
         * ReportingViewModel.
         */
        private ReportingViewModel createPresenterConfig() {
            return new ReportingViewModel(this.providePresenter());
        }

        /**
         * The use case takes settings from the AppComponent, the upload data DAO from the
         * UploadDataComponent and the Seltevia config use case from the AuthComponent. Each is
         * fetched again on every call.
         */
        private ScheduleReportUseCase providePresenter() {
            // checkNotNullFromComponent throws NullPointerException when a parent getter returns
            // null, so a missing settings, DAO or config use case fails here before
            // PresenterFactory.create is reached.
            return PresenterFactory.create(this.presenterModule, dagger.internal.Preconditions.checkNotNullFromComponent(this.analyticsComponent.getSettings()), dagger.internal.Preconditions.checkNotNullFromComponent(this.storageComponent.getUploadDataDao()), dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getSelteviaConfigUseCase()));
        }

        private ReportingFragment injectReportingFragment(ReportingFragment instance) {
            // Because the view model is built here, each injection repeats the three parent
            // lookups.
            ReportingFragmentMembersInjector.injectReportingViewModel(instance, this.createPresenterConfig());
            // Both modules come from build(), which creates them itself because the builder has no
            // setters for them.
            ReportingFragmentMembersInjector.injectFeedAnalytics(instance, ClientModuleFactory.create(this.clientModule));
            ReportingFragmentMembersInjector.injectReportAnalytics(instance, ReportingAnalyticsProvider.provideAnalytics(this.analyticsModule));
            return instance;
        }

        @Override
        public void inject(ReportingFragment reportingFragment) {
            // The fragment is filled in place; the returned instance is dropped.
            this.injectReportingFragment(reportingFragment);
        }

        // The network component is a required builder input but is not used by this graph.
        private ReportingComponentImpl(PresenterModule presenterModuleParam, ClientModule clientModuleParam, ReportingAnalyticsModule analyticsModuleParam, CoreComponent networkComponentParam, AuthComponent appComponentParam, UploadDataComponent storageComponentParam, AppComponent analyticsComponentParam) {
            this.presenterModule = presenterModuleParam;
            this.analyticsComponent = analyticsComponentParam;
            this.storageComponent = storageComponentParam;
            this.appComponent = appComponentParam;
            this.analyticsModule = analyticsModuleParam;
            this.clientModule = clientModuleParam;
        }
    }

    /**
     * Each setter rejects null with NullPointerException and returns the builder, so calls can be
     * chained in any order before build().
     */
    public static final class ReportingComponentBuilder {
        private PresenterModule presenterModule;
        private ClientModule clientModule;
        private ReportingAnalyticsModule analyticsModule;
        private CoreComponent networkComponent;
        private AuthComponent appComponent;
        private UploadDataComponent storageComponent;
        private AppComponent analyticsComponent;

        /**
         * Takes an AuthComponent despite the setter name. It is stored in the appComponent field,
         * which supplies the Seltevia config use case.
         */
        public ReportingComponent.ReportingComponentBuilder appComponent(AuthComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ReportingComponent.ReportingComponentBuilder networkComponent(CoreComponent networkComponent) {
            this.networkComponent = dagger.internal.Preconditions.checkNotNull(networkComponent);
            return this;
        }

        public ReportingInjector build() {
            // No setter assigns the three modules, so these branches create default instances on
            // the first build(); a later build() on the same builder reuses them.
            if (this.presenterModule == null) {
                this.presenterModule = new PresenterModule();
            }

            if (this.clientModule == null) {
                this.clientModule = new ClientModule();
            }

            if (this.analyticsModule == null) {
                this.analyticsModule = new ReportingAnalyticsModule();
            }

            // Each check throws IllegalStateException naming the missing class; for example, a
            // builder given every component except storageComponent passes the first two checks
            // and then fails at the UploadDataComponent check.
            dagger.internal.Preconditions.checkBuilderRequirement(this.networkComponent, CoreComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.appComponent, AuthComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.storageComponent, UploadDataComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.analyticsComponent, AppComponent.class);
            // The seven argument types are all distinct, so a swapped argument here would not
            // compile.
            return new ReportingComponent.ReportingComponentImpl(this.presenterModule, this.clientModule, this.analyticsModule, this.networkComponent, this.appComponent, this.storageComponent, this.analyticsComponent);
        }

        /**
         * Stores an AppComponent under the analyticsComponent name; it is the source of settings
         * for the schedule use case.
         */
        public ReportingComponent.ReportingComponentBuilder analyticsComponent(AppComponent analyticsComponent) {
            this.analyticsComponent = dagger.internal.Preconditions.checkNotNull(analyticsComponent);
            return this;
        }

        public ReportingComponent.ReportingComponentBuilder storageComponent(UploadDataComponent storageComponent) {
            this.storageComponent = dagger.internal.Preconditions.checkNotNull(storageComponent);
            return this;
        }

        private ReportingComponentBuilder() {
        }
    }
}
