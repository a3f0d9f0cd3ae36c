package app.inject2;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.consent.di.ConsentComponent;
import app.di5.ViewModelFactory;
import app.di5.ViewModelFactoryFactory;
import app.factory5.PlayerScreenFactory;
import app.factory5.SplashViewModel;
import app.navigation.SplashActivityInjector;
import app.privacy.onetrust.ValidateInitialOneTrustUseCase;
import app.splash.SplashDependencyFactory;

import com.cytario.tourmalet.app.ui.navigation.SplashActivity;

import java.util.Map;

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
            this.module = dn0.g_2.b(module);
            return this;
        }

        @Override
        public SplashComponentBuilder context(Context context) {
            this.context = dn0.g_2.b(context);
            return this;
        }

        @Override
        public SplashComponent build() {
            // Both inputs are checked before construction, context first, so an incomplete builder
            // never produces a component.
            dn0.g_2.a(context, Context.class);
            dn0.g_2.a(module, ConsentComponent.class);

            return new SplashComponentImpl(module, context);
        }
    }

    private static final class SplashComponentImpl implements SplashComponent {
        private final SplashComponentImpl self = this;
        private eo0.a_2<ValidateInitialOneTrustUseCase> sessionProvider;
        private eo0.a_2<SplashViewModel> repositoryProvider;
        private eo0.a_2<Map<Class<? extends ViewModel>, eo0.a_2<ViewModel>>> viewModelProvidersMap;
        private eo0.a_2<ViewModelFactory> viewModelFactory;

        private final ConsentComponent module;

        private SplashComponentImpl(ConsentComponent module, Context context) {
            this.module = module;

            initialize(module, context);
        }

        /**
         * Order matters because each provider below wraps the one built just before it. Moving a
         * line up would leave it reading a field that is still null.
         */
        private void initialize(ConsentComponent module, Context context) {
            // Asks the module again on every get(), since nothing is cached in this provider.
            sessionProvider = new SessionProvider(module);
            repositoryProvider = PlayerScreenFactory.create(sessionProvider, (eo0.a_2) SplashDependencyFactory.create());
            // A one-entry map keyed by SplashViewModel.class. Any other view model class has no
            // provider in this component.
            viewModelProvidersMap = dn0.f_2.<Class<? extends ViewModel>, ViewModel>b(1)
                    .c(SplashViewModel.class, (eo0.a_2) repositoryProvider)
                    .b();

            // The factory provider is built once per component, and injection only calls get() on
            // it.
            viewModelFactory = dn0.c_2.a(ViewModelFactoryFactory.create(viewModelProvidersMap));
        }

        @Override
        public void inject(SplashActivity activity) {
            injectSplashActivity(activity);
        }

        private SplashActivity injectSplashActivity(SplashActivity activity) {
            // The factory is injected before the consent manager. The consent manager is fetched
            // from the module on each injection.
            SplashActivityInjector.injectViewModelFactory(activity, viewModelFactory.get());
            SplashActivityInjector.injectConsentManager(activity, dn0.g_2.d(module.getConsentManager()));
            return activity;
        }

        private static final class SessionProvider implements eo0.a_2<ValidateInitialOneTrustUseCase> {
            private final ConsentComponent module;

            SessionProvider(ConsentComponent module) {
                this.module = module;
            }

            @Override
            public ValidateInitialOneTrustUseCase get() {
                return dn0.g_2.d(module.getEventRouter());
            }
        }
    }
}
