/*
 * Dagger factory that builds IsAuthenticatedUseCaseImpl from an AuthRepository. get() fetches the
 * repository from its provider on each call and passes it to newInstance(), which calls the
 * constructor directly.
 */
package auth.usecase;

import app.auth4.AuthRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<IsAuthenticatedUseCaseImpl> {
    /**
     * Read in get(), not when the factory is constructed.
     */
    private final Provider<AuthRepository> authRepositoryProvider;

    public RepositoryFactory(Provider<AuthRepository> authRepositoryProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
    }

    @Override
    public IsAuthenticatedUseCaseImpl get() {
        return newInstance(authRepositoryProvider.get());
    }

    public static RepositoryFactory create(Provider<AuthRepository> authRepositoryProvider) {
        return new RepositoryFactory(authRepositoryProvider);
    }

    public static IsAuthenticatedUseCaseImpl newInstance(AuthRepository authRepository) {
        return new IsAuthenticatedUseCaseImpl(authRepository);
    }
}
