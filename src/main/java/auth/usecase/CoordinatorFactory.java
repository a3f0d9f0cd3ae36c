/*
 * Dagger factory that assembles CompleteProfileUseCaseImpl from a
 * GetFirebaseAuthCredentialsUseCase, a ProfileAggregateManager and a UserRepository. create()
 * stores the three providers, and get() reads each of them on every call and passes the results to
 * newInstance(), which is the direct constructor call.
 */
package auth.usecase;

import app.account2.UserRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CoordinatorFactory implements Factory<CompleteProfileUseCaseImpl> {
    private final Provider<GetFirebaseAuthCredentialsUseCase> getFirebaseAuthCredentialsUseCaseProvider;

    private final Provider<ProfileAggregateManager> profileAggregateManagerProvider;

    /**
     * Supplies the UserRepository passed as the third constructor argument.
     */
    private final Provider<UserRepository> userPreferencesProvider;

    public CoordinatorFactory(
            Provider<GetFirebaseAuthCredentialsUseCase> getFirebaseAuthCredentialsUseCaseProvider,
            Provider<ProfileAggregateManager> profileAggregateManagerProvider,
            Provider<UserRepository> userPreferencesProvider) {
        this.getFirebaseAuthCredentialsUseCaseProvider = getFirebaseAuthCredentialsUseCaseProvider;
        this.profileAggregateManagerProvider = profileAggregateManagerProvider;
        this.userPreferencesProvider = userPreferencesProvider;
    }

    @Override
    public CompleteProfileUseCaseImpl get() {
        // Providers are read in constructor-argument order, credentials use case first. A fresh
        // use case is built on each call, though its dependencies may be shared if their providers
        // return the same instance.
        return newInstance(getFirebaseAuthCredentialsUseCaseProvider.get(), profileAggregateManagerProvider.get(), userPreferencesProvider.get());
    }

    public static CoordinatorFactory create(
            Provider<GetFirebaseAuthCredentialsUseCase> getFirebaseAuthCredentialsUseCaseProvider,
            Provider<ProfileAggregateManager> profileAggregateManagerProvider,
            Provider<UserRepository> userPreferencesProvider) {
        return new CoordinatorFactory(getFirebaseAuthCredentialsUseCaseProvider, profileAggregateManagerProvider, userPreferencesProvider);
    }

    public static CompleteProfileUseCaseImpl newInstance(
            GetFirebaseAuthCredentialsUseCase getFirebaseAuthCredentialsUseCase,
            ProfileAggregateManager profileAggregateManager,
            UserRepository userPreferences) {
        // The arguments go straight to the constructor, so newInstance() and the constructor must
        // keep the same parameter order.
        return new CompleteProfileUseCaseImpl(getFirebaseAuthCredentialsUseCase, profileAggregateManager, userPreferences);
    }
}
