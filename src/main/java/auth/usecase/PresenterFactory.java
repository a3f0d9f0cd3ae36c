/*
 * Dagger factory that produces SelteviaResultUseCaseImpl around a SelteviaTokenRepository. The
 * constructor and create() only store the provider, and the repository is fetched only when get()
 * runs.
 */
package auth.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.auth9.SelteviaTokenRepository;

/**
 * Each get() takes a repository from the provider and wraps it in a new SelteviaResultUseCaseImpl.
 * No instance is reused.
 */
public final class PresenterFactory implements Factory<SelteviaResultUseCaseImpl> {
    /**
     * Held unresolved, so building the factory does not create a repository.
     */
    private final Provider<SelteviaTokenRepository> selteviaTokenRepositoryProvider;

    public PresenterFactory(Provider<SelteviaTokenRepository> selteviaTokenRepositoryProvider) {
        this.selteviaTokenRepositoryProvider = selteviaTokenRepositoryProvider;
    }

    @Override
    public SelteviaResultUseCaseImpl get() {
        return newInstance(selteviaTokenRepositoryProvider.get());
    }

    public static PresenterFactory create(
            Provider<SelteviaTokenRepository> selteviaTokenRepositoryProvider) {
        return new PresenterFactory(selteviaTokenRepositoryProvider);
    }

    /**
     * Direct construction path used by get(), and usable on its own when a repository is already
     * at hand.
     */
    public static SelteviaResultUseCaseImpl newInstance(SelteviaTokenRepository selteviaTokenRepository) {
        return new SelteviaResultUseCaseImpl(selteviaTokenRepository);
    }
}
