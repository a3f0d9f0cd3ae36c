/*
 * Supplies AlertNotificationsViewModel instances from three providers. The constructor and create
 * only store them. get() resolves authSessionSource, profileDataSource and preferencesSource in
 * that order, then newInstance constructs a new view model. newInstance can also be called
 * directly with concrete objects.
 */
package app.factory5;

import app.account3.AuthSessionSource;
import app.account3.ProfileDataSource;
import app.analytics.DisplayNameAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for {@link AlertNotificationsViewModel}.
 */
public final class ScreenModelFactory implements Factory<AlertNotificationsViewModel> {

  private final Provider<AuthSessionSource> authSessionSource;

  private final Provider<ProfileDataSource> profileDataSource;

  /**
   * Named preferencesSource but holding a DisplayNameAnalytics provider. It reaches the view model
   * as the third constructor argument, so its position, not its name, has to match.
   */
  private final Provider<DisplayNameAnalytics> preferencesSource;

  public ScreenModelFactory(
      final Provider<AuthSessionSource> authSessionSource,
      final Provider<ProfileDataSource> profileDataSource,
      final Provider<DisplayNameAnalytics> preferencesSource) {
    this.authSessionSource = authSessionSource;
    this.profileDataSource = profileDataSource;
    this.preferencesSource = preferencesSource;
  }

  public static ScreenModelFactory create(
      final Provider<AuthSessionSource> authSessionSource,
      final Provider<ProfileDataSource> profileDataSource,
      final Provider<DisplayNameAnalytics> preferencesSource) {
    return new ScreenModelFactory(authSessionSource, profileDataSource, preferencesSource);
  }

  public static AlertNotificationsViewModel newInstance(final AuthSessionSource authSessionSource,
      ProfileDataSource profileDataSource, DisplayNameAnalytics preferencesSource) {
    return new AlertNotificationsViewModel(authSessionSource, profileDataSource, preferencesSource);
  }

  @Override
  public AlertNotificationsViewModel get() {
    // Arguments evaluate left to right, so a throw from authSessionSource.get() skips the other
    // two providers.
    return newInstance(authSessionSource.get(), profileDataSource.get(), preferencesSource.get());
  }
}
