/*
 * Dagger factory that builds a new Model on every get(); its single instance is created lazily by
 * a holder class on the first getInstance().
 */
package app.factory3;

import dagger.internal.Factory;

public final class ModelProvider implements Factory<Model> {

  public static ModelProvider getInstance() {
    return InstanceHolder.instance;
  }

  public static Model newModel() {
    return new Model();
  }

  @Override
  public Model get() {
    return newModel();
  }

  private static final class InstanceHolder {
    private static final ModelProvider instance = new ModelProvider();
  }
}
