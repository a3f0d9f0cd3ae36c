/*
 * Builds a component that fills an App instance with two values taken from a configuration
 * component. builder() returns the private builder. configurationsComponent() stores the required
 * module, and build() wraps it in AppComponentImpl. inject() passes the module's getImages()
 * result to AppSetters.setSession and then its getAnalytics() result to AppSetters.setTracker.
 */
package app.inject2;

import app.menu.AppSetters;
import com.cytario.tourmalet.app.App;

public final class AppComponents {

    public static AppComponent.AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    private static final class AppComponentBuilder implements AppComponent.AppComponentBuilder {

        private app.config2.AppComponent appModule;

        @Override
        public AppComponentBuilder configurationsComponent(app.config2.AppComponent module) {
            // Null is rejected here, so the requirement check in build() only fails when this
            // method was never called.
            this.appModule = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public AppComponent build() {
            // The module is checked against its class before any component exists, so a builder
            // without configurationsComponent() never yields one.
            dagger.internal.Preconditions.checkBuilderRequirement(appModule, app.config2.AppComponent.class);

            return new AppComponentImpl(appModule);
        }
    }

    private static final class AppComponentImpl implements AppComponent {

        private final AppComponentImpl self = this;
        private final app.config2.AppComponent appModule;

        private AppComponentImpl(app.config2.AppComponent appComponentImpl) {
            appModule = appComponentImpl;
        }

        @Override
        public void inject(App app) {
            injectMembers(app);
        }

        /**
         * Nothing is kept in the component: each injection calls both getters on the module again.
         * A null from either getter throws before its setter runs.
         */
        private App injectMembers(App app) {

            AppSetters.setSession(
                    app,
                    dagger.internal.Preconditions.checkNotNullFromComponent(appModule.getImages())
            );

            AppSetters.setTracker(
                    app,
                    dagger.internal.Preconditions.checkNotNullFromComponent(appModule.getAnalytics())
            );

            return app;
        }
    }
}
