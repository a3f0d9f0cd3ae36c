/*
 * Dagger factory that builds a new RaceTabFragment on every get(); its single instance is created
 * lazily through a holder class on the first getInstance().
 */
package app.factory3;

import dagger.internal.Factory;

public final class ItemProvider implements Factory<RaceTabFragment> {

  public static ItemProvider getInstance() {
    return InstanceHolder.instance;
  }

  public static RaceTabFragment newItem() {
    return new RaceTabFragment();
  }

  @Override
  public RaceTabFragment get() {
    return newItem();
  }

  private static final class InstanceHolder {
    private static final ItemProvider instance = new ItemProvider();
  }
}
