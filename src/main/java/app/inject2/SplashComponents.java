/*
 * Builds a SplashComponent that supplies a SplashActivity with a view-model factory and a consent
 * manager. The builder needs a ConsentComponent and a Context, rejecting null on each setter and
 * checking both again in build(). The constructor wires a provider chain once: SessionProvider
 * reads getEventRouter() from the module. PlayerScreenFactory combines it with
 * SplashDependencyFactory into a SplashViewModel provider. That provider is the only entry in a
 * map keyed by class, and the map feeds a ViewModelFactory provider. inject() then reads the
 * factory and the module's consent manager into the activity.
 */
package app.inject2;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.consent.di.ConsentComponent;
import app.di5.ViewModelFactory;
import app.di5.ViewModelFactoryCreator;
import app.factory5.PlayerScreenFactory;
import app.factory5.SplashViewModel;
import app.navigation.SplashActivityInjector;
import app.privacy.onetrust.ValidateInitialOneTrustUseCase;
import app.splash.SplashDependencyFactory;

import com.cytario.tourmalet.app.ui.navigation.SplashActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class SplashComponents {

    public static SplashComponent.SplashComponentBuilder builder() {
        return new SplashComponentBuilder();
    }

    private static final class SplashComponentBuilder
        implements SplashComponent.SplashComponentBuilder {

        private ConsentComponent module;
        private Context context;

        @Override
        public SplashComponentBuilder component(ConsentComponent module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public SplashComponentBuilder context(Context context) {
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public SplashComponent build() {
            // Context is checked before the module, so if both are missing the error names
            // Context.
            Preconditions.checkBuilderRequirement(context, Context.class);
            Preconditions.checkBuilderRequirement(module, ConsentComponent.class);

            return new SplashComponentImpl(module, context);
        }
    }

    private static final class SplashComponentImpl implements SplashComponent {
        private final SplashComponentImpl self = this;
        private Provider<ValidateInitialOneTrustUseCase> sessionProvider;
        private Provider<SplashViewModel> repositoryProvider;
        private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersMap;
        private Provider<ViewModelFactory> viewModelFactory;

        private final ConsentComponent module;

        private SplashComponentImpl(ConsentComponent module, Context context) {
            this.module = module;

            initialize(module, context);
        }

        private void initialize(ConsentComponent module, Context context) {
            sessionProvider = new SessionProvider(module);
            // The raw Provider casts let these providers pass without their generic types
            // matching.
            repositoryProvider = PlayerScreenFactory.create(sessionProvider, (Provider) SplashDependencyFactory.create());
            // The map holds one entry, keyed by SplashViewModel.class; builder(1) sizes it for
            // that single entry.
            viewModelProvidersMap = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1)
                    .put(SplashViewModel.class, (Provider) repositoryProvider)
                    .build();

            // DoubleCheck caches the first factory it creates, so every later inject() on this
            // component receives that same instance.
            viewModelFactory = DoubleCheck.provider(ViewModelFactoryCreator.create(viewModelProvidersMap));
        }

        @Override
        public void inject(SplashActivity activity) {
            injectSplashActivity(activity);
        }

        private SplashActivity injectSplashActivity(SplashActivity activity) {
            SplashActivityInjector.injectViewModelFactory(activity, viewModelFactory.get());
            // Unlike the factory, the consent manager is fetched from the module on every
            // injection and checked for null each time.
            SplashActivityInjector.injectConsentManager(activity, Preconditions.checkNotNullFromComponent(module.getConsentManager()));
            return activity;
        }

        /**
         * Adapts the module's getEventRouter() to a Provider. Each get() asks the module again and
         * throws if the result is null.
         */
        private static final class SessionProvider implements Provider<ValidateInitialOneTrustUseCase> {
            private final ConsentComponent module;

            SessionProvider(ConsentComponent module) {
                this.module = module;
            }

            @Override
            public ValidateInitialOneTrustUseCase get() {
                return Preconditions.checkNotNullFromComponent(module.getEventRouter());
            }
        }
    }
}
