package app.factory4;

import dn0.d_2;

public final class SingletonFactory implements d_2<GatewayHeaderLogger> {
  public static SingletonFactory getInstance() {
    return Holder.instance;
  }

  public static GatewayHeaderLogger create() {
    return new GatewayHeaderLogger();
  }

  /**
   * Builds a new GatewayHeaderLogger on every call; only the factory is shared.
   */
  @Override
  public GatewayHeaderLogger get() {
    return create();
  }

  private static final class Holder {
    private static final SingletonFactory instance = new SingletonFactory();
  }
}
