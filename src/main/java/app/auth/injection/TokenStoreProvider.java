package app.auth.injection;

import auth.usecase.ProfileAggregateManager;

public final class TokenStoreProvider implements dn0.d_2<ProfileAggregateManager> {
  /**
   * Supplies only the use-case provider's default ProfileAggregateManager; no variant is chosen
   * here.
   */
  public static ProfileAggregateManager provideTokenStore(AuthUseCaseProvider instance) {
    return dn0.g_2.e(instance.getDefaultUseCase());
  }
}
