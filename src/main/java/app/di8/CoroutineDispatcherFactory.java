package app.di8;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory for {@link SettingsModule#provideCoroutineDispatcher}.
 */
public final class CoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final SettingsModule module;

  public CoroutineDispatcherFactory(SettingsModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return Preconditions.checkNotNullFromProvides(module.provideCoroutineDispatcher());
  }

  public static CoroutineDispatcherFactory create(SettingsModule module) {
    return new CoroutineDispatcherFactory(module);
  }
}
