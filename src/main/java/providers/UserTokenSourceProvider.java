package providers;

import app.auth.datasource.SonicTokenDataSourceImpl;
import app.auth.datasource.UserTokenSource;

public final class UserTokenSourceProvider implements dn0.d_2<UserTokenSource> {
  /**
   * Delegates to provideSonicLogin with the given data source implementation.
   */
  public static UserTokenSource provide(SonicLoginModule sonicLoginModule, SonicTokenDataSourceImpl sonicLoginApi) {
    return dn0.g_2.e(sonicLoginModule.provideSonicLogin(sonicLoginApi));
  }
}
