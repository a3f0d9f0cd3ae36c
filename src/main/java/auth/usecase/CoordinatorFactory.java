package auth.usecase;

import app.account2.UserRepository;
import dn0.d_2;
import eo0.a_2;

/**
 * Builds a new CompleteProfileUseCaseImpl on each get() and reads all three providers at that
 * moment, so no dependency is held between calls.
 */
public final class CoordinatorFactory implements d_2<CompleteProfileUseCaseImpl> {
    private final a_2<GetFirebaseAuthCredentialsUseCase> getFirebaseAuthCredentialsUseCaseProvider;

    private final a_2<ProfileAggregateManager> profileAggregateManagerProvider;

    private final a_2<UserRepository> userPreferencesProvider;

    public CoordinatorFactory(
            a_2<GetFirebaseAuthCredentialsUseCase> getFirebaseAuthCredentialsUseCaseProvider,
            a_2<ProfileAggregateManager> profileAggregateManagerProvider,
            a_2<UserRepository> userPreferencesProvider) {
        this.getFirebaseAuthCredentialsUseCaseProvider = getFirebaseAuthCredentialsUseCaseProvider;
        this.profileAggregateManagerProvider = profileAggregateManagerProvider;
        this.userPreferencesProvider = userPreferencesProvider;
    }

    @Override
    public CompleteProfileUseCaseImpl get() {
        // The order must match newInstance and the CompleteProfileUseCaseImpl constructor:
        // credentials use case, then profile manager, then the UserRepository passed as
        // userPreferences.
        return newInstance(getFirebaseAuthCredentialsUseCaseProvider.get(), profileAggregateManagerProvider.get(), userPreferencesProvider.get());
    }

    public static CoordinatorFactory create(
            a_2<GetFirebaseAuthCredentialsUseCase> getFirebaseAuthCredentialsUseCaseProvider,
            a_2<ProfileAggregateManager> profileAggregateManagerProvider,
            a_2<UserRepository> userPreferencesProvider) {
        return new CoordinatorFactory(getFirebaseAuthCredentialsUseCaseProvider, profileAggregateManagerProvider, userPreferencesProvider);
    }

    public static CompleteProfileUseCaseImpl newInstance(
            GetFirebaseAuthCredentialsUseCase getFirebaseAuthCredentialsUseCase,
            ProfileAggregateManager profileAggregateManager,
            UserRepository userPreferences) {
        return new CompleteProfileUseCaseImpl(getFirebaseAuthCredentialsUseCase, profileAggregateManager, userPreferences);
    }
}
