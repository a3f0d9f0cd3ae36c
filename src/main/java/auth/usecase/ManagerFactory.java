package auth.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.auth9.SelteviaTokenRepository;

/**
 * Builds a new SelteviaTokenWriteUseCaseImpl on each get(). The repository is taken from the
 * provider on every call, not when the factory is built.
 */
public final class ManagerFactory implements Factory<SelteviaTokenWriteUseCaseImpl> {
    private final Provider<SelteviaTokenRepository> selteviaTokenRepositoryProvider;

    public ManagerFactory(Provider<SelteviaTokenRepository> selteviaTokenRepositoryProvider) {
        this.selteviaTokenRepositoryProvider = selteviaTokenRepositoryProvider;
    }

    @Override
    public SelteviaTokenWriteUseCaseImpl get() {
        return newInstance(selteviaTokenRepositoryProvider.get());
    }

    public static ManagerFactory create(
            Provider<SelteviaTokenRepository> selteviaTokenRepositoryProvider) {
        return new ManagerFactory(selteviaTokenRepositoryProvider);
    }

    public static SelteviaTokenWriteUseCaseImpl newInstance(
            SelteviaTokenRepository selteviaTokenRepository) {
        return new SelteviaTokenWriteUseCaseImpl(selteviaTokenRepository);
    }
}
