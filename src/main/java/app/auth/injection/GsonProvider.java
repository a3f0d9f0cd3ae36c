/*
 * Returns the module's Gson instance, throwing NullPointerException if it is null.
 */
package app.auth.injection;

public final class GsonProvider {
  public static com.google.gson.Gson provideGson(GsonModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
