package app.auth.injection;

public final class GsonProvider implements dn0.d_2<com.google.gson.e_2> {
  /**
   * The value comes from GsonModule.provideGson; no configuration happens in this class.
   */
  public static com.google.gson.e_2 provideGson(GsonModule instance) {
    return dn0.g_2.e(instance.provideGson());
  }
}
