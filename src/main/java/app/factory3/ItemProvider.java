package app.factory3;

import dn0.d_2;

public final class ItemProvider implements d_2<RaceTabFragment> {

  public static ItemProvider getInstance() {
    return InstanceHolder.instance;
  }

  public static RaceTabFragment newItem() {
    return new RaceTabFragment();
  }

  /**
   * Each call builds a new RaceTabFragment; only the provider itself is shared.
   */
  @Override
  public RaceTabFragment get() {
    return newItem();
  }

  private static final class InstanceHolder {
    private static final ItemProvider instance = new ItemProvider();
  }
}
