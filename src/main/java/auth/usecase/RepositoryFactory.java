package auth.usecase;

import app.auth4.AuthRepository;
import dn0.d_2;
import eo0.a_2;

/**
 * Builds a new IsAuthenticatedUseCaseImpl on each get(). The AuthRepository is read from its
 * provider at that call, not when the factory is built.
 */
public final class RepositoryFactory implements d_2<IsAuthenticatedUseCaseImpl> {
    private final a_2<AuthRepository> authRepositoryProvider;

    public RepositoryFactory(a_2<AuthRepository> authRepositoryProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
    }

    @Override
    public IsAuthenticatedUseCaseImpl get() {
        return newInstance(authRepositoryProvider.get());
    }

    public static RepositoryFactory create(a_2<AuthRepository> authRepositoryProvider) {
        return new RepositoryFactory(authRepositoryProvider);
    }

    public static IsAuthenticatedUseCaseImpl newInstance(AuthRepository authRepository) {
        return new IsAuthenticatedUseCaseImpl(authRepository);
    }
}
