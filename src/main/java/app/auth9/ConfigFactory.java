package app.auth9;

import seltevia.SdkAuthState;
import dn0.d_2;
import eo0.a_2;
import ir0.x_2;

import java.util.Map;

/**
 * Each get() builds a new SelteviaTokenRepositoryImpl and reads both providers at that moment, so
 * nothing is cached in this factory.
 */
public final class ConfigFactory implements d_2<SelteviaTokenRepositoryImpl> {
    private final a_2<Map<String, String>> valuesProvider;

    private final a_2<x_2<SdkAuthState>> eventsProvider;

    public ConfigFactory(a_2<Map<String, String>> valuesProvider,
                         a_2<x_2<SdkAuthState>> eventsProvider) {
        this.valuesProvider = valuesProvider;
        this.eventsProvider = eventsProvider;
    }

    @Override
    public SelteviaTokenRepositoryImpl get() {
        return newInstance(valuesProvider.get(), eventsProvider.get());
    }

    public static ConfigFactory create(a_2<Map<String, String>> valuesProvider,
                                       a_2<x_2<SdkAuthState>> eventsProvider) {
        return new ConfigFactory(valuesProvider, eventsProvider);
    }

    /**
     * For callers that already hold the value map and the event stream.
     */
    public static SelteviaTokenRepositoryImpl newInstance(Map<String, String> values,
                                                        x_2<SdkAuthState> events) {
        return new SelteviaTokenRepositoryImpl(values, events);
    }
}
