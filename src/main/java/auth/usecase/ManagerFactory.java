package auth.usecase;

import dn0.d_2;
import eo0.a_2;
import app.auth9.SelteviaTokenRepository;

/**
 * Builds a new SelteviaTokenWriteUseCaseImpl on each get(). The repository is taken from the
 * provider on every call, not when the factory is built.
 */
public final class ManagerFactory implements d_2<SelteviaTokenWriteUseCaseImpl> {
    private final a_2<SelteviaTokenRepository> selteviaTokenRepositoryProvider;

    public ManagerFactory(a_2<SelteviaTokenRepository> selteviaTokenRepositoryProvider) {
        this.selteviaTokenRepositoryProvider = selteviaTokenRepositoryProvider;
    }

    @Override
    public SelteviaTokenWriteUseCaseImpl get() {
        return newInstance(selteviaTokenRepositoryProvider.get());
    }

    public static ManagerFactory create(
            a_2<SelteviaTokenRepository> selteviaTokenRepositoryProvider) {
        return new ManagerFactory(selteviaTokenRepositoryProvider);
    }

    public static SelteviaTokenWriteUseCaseImpl newInstance(
            SelteviaTokenRepository selteviaTokenRepository) {
        return new SelteviaTokenWriteUseCaseImpl(selteviaTokenRepository);
    }
}
