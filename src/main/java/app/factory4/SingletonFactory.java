/*
 * Dagger factory for GatewayHeaderLogger. getInstance returns one shared factory, created lazily
 * by the holder class, while create and get build a new logger on each call.
 */
package app.factory4;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<GatewayHeaderLogger> {
  public static SingletonFactory getInstance() {
    return Holder.instance;
  }

  public static GatewayHeaderLogger create() {
    return new GatewayHeaderLogger();
  }

  @Override
  public GatewayHeaderLogger get() {
    return create();
  }

  private static final class Holder {
    private static final SingletonFactory instance = new SingletonFactory();
  }
}
