package app.di8;

import auth.usecase.FirebaseIdStatusProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import report.schedule.FirebaseIdSource;

/**
 * Dagger factory for {@link SettingsModule#provideFirebaseIdSource}: each get() adapts the status
 * provider's current value.
 */
public final class FirebaseIdBridgeFactory implements Factory<FirebaseIdSource> {
  private final SettingsModule module;

  private final Provider<FirebaseIdStatusProvider> firebaseIdStatusProvider;

  public FirebaseIdBridgeFactory(SettingsModule module,
      Provider<FirebaseIdStatusProvider> firebaseIdStatusProvider) {
    this.module = module;
    this.firebaseIdStatusProvider = firebaseIdStatusProvider;
  }

  @Override
  public FirebaseIdSource get() {
    return Preconditions.checkNotNullFromProvides(module.provideFirebaseIdSource(firebaseIdStatusProvider.get()));
  }

  public static FirebaseIdBridgeFactory create(SettingsModule module,
      Provider<FirebaseIdStatusProvider> firebaseIdStatusProvider) {
    return new FirebaseIdBridgeFactory(module, firebaseIdStatusProvider);
  }
}
