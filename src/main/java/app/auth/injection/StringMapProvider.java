/*
 * Supplies the string map from AuthGlobals' companion as a Dagger factory. get() and
 * provideStringMap read AuthGlobals.Companion.getValues() whatever instance is passed, so every
 * call returns the companion's map, or throws NullPointerException if it is null.
 */
package app.auth.injection;

import java.util.Map;

public final class StringMapProvider implements dagger.internal.Factory<Map<String, String>> {
  private final AuthGlobals source;

  public StringMapProvider(AuthGlobals source) {
    this.source = source;
  }

  @Override
  public Map<String, String> get() {
    return provideStringMap(source);
  }

  public static StringMapProvider create(AuthGlobals source) {
    return new StringMapProvider(source);
  }

  public static Map<String, String> provideStringMap(AuthGlobals instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AuthGlobals.Companion.getValues());
  }
}
