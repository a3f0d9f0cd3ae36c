package auth.usecase;

import dn0.d_2;
import eo0.a_2;
import app.auth9.SelteviaTokenRepository;

/**
 * Each get() takes a repository from the provider and wraps it in a new SelteviaResultUseCaseImpl.
 * No instance is reused.
 */
public final class PresenterFactory implements d_2<SelteviaResultUseCaseImpl> {
    private final a_2<SelteviaTokenRepository> selteviaTokenRepositoryProvider;

    public PresenterFactory(a_2<SelteviaTokenRepository> selteviaTokenRepositoryProvider) {
        this.selteviaTokenRepositoryProvider = selteviaTokenRepositoryProvider;
    }

    @Override
    public SelteviaResultUseCaseImpl get() {
        return newInstance(selteviaTokenRepositoryProvider.get());
    }

    public static PresenterFactory create(
            a_2<SelteviaTokenRepository> selteviaTokenRepositoryProvider) {
        return new PresenterFactory(selteviaTokenRepositoryProvider);
    }

    public static SelteviaResultUseCaseImpl newInstance(SelteviaTokenRepository selteviaTokenRepository) {
        return new SelteviaResultUseCaseImpl(selteviaTokenRepository);
    }
}
