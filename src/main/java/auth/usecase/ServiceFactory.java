/*
 * Dagger factory with no inputs; get() and newService() build a fresh SelteviaConfigUseCase on
 * every call.
 */
package auth.usecase;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<SelteviaConfigUseCase> {
    @Override
    public SelteviaConfigUseCase get() {
        return newService();
    }

    public static ServiceFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SelteviaConfigUseCase newService() {
        return new SelteviaConfigUseCase();
    }

    /**
     * Holder class whose single factory is created on first access to create() and shared by all
     * callers after that.
     */
    private static final class InstanceHolder {
        private static final ServiceFactory INSTANCE = new ServiceFactory();
    }
}
