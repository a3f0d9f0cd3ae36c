package app.state2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the shared log buffer, taken from {@link SharedState}.
 */
public final class LogBufferFactory implements Factory<StringBuilder> {

  private final SharedState module;

  public LogBufferFactory(SharedState module) {
    this.module = module;
  }

  public static LogBufferFactory create(SharedState module) {
    return new LogBufferFactory(module);
  }

  @Override
  public StringBuilder get() {
    return Preconditions.checkNotNullFromProvides(module.getLogBuffer());
  }
}
