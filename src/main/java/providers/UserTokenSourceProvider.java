/*
 * Supplies a UserTokenSource from SonicLoginModule.provideSonicLogin, given a
 * SonicTokenDataSourceImpl. A null result raises a NullPointerException through Dagger's not-null
 * check.
 */
package providers;

import app.providers.SonicLoginModule;
import app.auth.datasource.SonicTokenDataSourceImpl;
import app.auth.datasource.UserTokenSource;

public final class UserTokenSourceProvider {
  public static UserTokenSource provide(SonicLoginModule sonicLoginModule, SonicTokenDataSourceImpl sonicLoginApi) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(sonicLoginModule.provideSonicLogin(sonicLoginApi));
  }
}
