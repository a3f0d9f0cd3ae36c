/*
 * Dagger factory that produces SelteviaTokenRepositoryImpl from a Map<String, String> and a
 * MutableStateFlow<SdkAuthState>. create() wraps the two providers in a factory, and get() unwraps
 * them. Both paths end in newInstance(), which calls the constructor directly and can also be used
 * without any provider.
 */
package app.auth9;

import seltevia.SdkAuthState;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.Map;

/**
 * Each get() builds a new SelteviaTokenRepositoryImpl and reads both providers at that moment, so
 * nothing is cached in this factory.
 */
public final class ConfigFactory implements Factory<SelteviaTokenRepositoryImpl> {
    /**
     * Source of the string map passed as the first constructor argument.
     */
    private final Provider<Map<String, String>> valuesProvider;

    /**
     * Source of the state flow; whether repeated get() calls share one flow depends on how this
     * provider is bound.
     */
    private final Provider<MutableStateFlow<SdkAuthState>> eventsProvider;

    public ConfigFactory(Provider<Map<String, String>> valuesProvider,
                         Provider<MutableStateFlow<SdkAuthState>> eventsProvider) {
        this.valuesProvider = valuesProvider;
        this.eventsProvider = eventsProvider;
    }

    @Override
    public SelteviaTokenRepositoryImpl get() {
        return newInstance(valuesProvider.get(), eventsProvider.get());
    }

    public static ConfigFactory create(Provider<Map<String, String>> valuesProvider,
                                       Provider<MutableStateFlow<SdkAuthState>> eventsProvider) {
        return new ConfigFactory(valuesProvider, eventsProvider);
    }

    public static SelteviaTokenRepositoryImpl newInstance(Map<String, String> values,
                                                        MutableStateFlow<SdkAuthState> events) {
        return new SelteviaTokenRepositoryImpl(values, events);
    }
}
