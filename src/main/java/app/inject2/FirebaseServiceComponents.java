/*
 * Builds a MessagingComponent that fills a TourmaletFirebaseMessagingService with a token API and
 * an auth use case, both read from an AuthComponent. The builder can only be obtained through
 * builder(), since its constructor is private. withAppModule() stores the module and rejects null,
 * and build() fails if it was never set. inject() then calls
 * ReadNotificationsUseCase.injectTokenApi and then injectAuthUseCase, checking each value for null
 * first.
 */
package app.inject2;

import app.auth.injection.AuthComponent;
import app.notifications5.ReadNotificationsUseCase;

import com.cytario.tourmalet.app.notifications.TourmaletFirebaseMessagingService;

public final class FirebaseServiceComponents {

    public static FirebaseServiceComponentBuilder builder() {
        return new FirebaseServiceComponentBuilder();
    }

    public static final class FirebaseServiceComponentBuilder {
        private AuthComponent appModule;

        public FirebaseServiceComponentBuilder withAppModule(AuthComponent module) {
            this.appModule = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Unlike the other builders in this package, this one implements no interface and is
         * returned by its own type, so callers name it directly.
         */
        public MessagingComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(appModule, AuthComponent.class);

            return new FirebaseServiceComponentImpl(appModule);
        }

        private FirebaseServiceComponentBuilder() {}
    }

    private static final class FirebaseServiceComponentImpl implements MessagingComponent {

        private final FirebaseServiceComponentImpl injectorComponent = this;

        private final AuthComponent appModule;

        private FirebaseServiceComponentImpl(AuthComponent appModule) {
            this.appModule = appModule;
        }

        @Override
        public void inject(TourmaletFirebaseMessagingService tourmaletFirebaseMessagingService) {
            injectMembers(tourmaletFirebaseMessagingService);
        }

        /**
         * Returns the same service it was given. If getGiAuthUseCase() returns null, the exception
         * comes after the token API has already been set, so the service is left half-filled.
         */
        private TourmaletFirebaseMessagingService injectMembers(TourmaletFirebaseMessagingService tourmaletFirebaseMessagingService) {

            ReadNotificationsUseCase.injectTokenApi(
                    tourmaletFirebaseMessagingService,
                    dagger.internal.Preconditions.checkNotNullFromComponent(appModule.getSonicTokenApi())
            );

            ReadNotificationsUseCase.injectAuthUseCase(
                    tourmaletFirebaseMessagingService,
                    dagger.internal.Preconditions.checkNotNullFromComponent(appModule.getGiAuthUseCase())
            );

            return tourmaletFirebaseMessagingService;
        }
    }
}
