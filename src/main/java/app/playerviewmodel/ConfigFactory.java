/*
 * Supplies CounterViewModel instances for Dagger. The view model takes no dependencies, so one
 * shared factory serves all callers and each get() builds a fresh instance.
 */
package app.playerviewmodel;

import dagger.internal.Factory;

public final class ConfigFactory implements Factory<CounterViewModel> {
  /**
   * The holder class is loaded on the first getInstance() call, so INSTANCE is created lazily and
   * only once, under the JVM's class-initialization lock.
   */
  private static final class SingletonHolder {
    private static final ConfigFactory INSTANCE = new ConfigFactory();
  }

  public static ConfigFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static CounterViewModel newInstance() {
    return new CounterViewModel();
  }

  @Override
  public CounterViewModel get() {
    return newInstance();
  }
}
