package app.subscription.models;

// Layout resource ids used by the binding models.
public final class LayoutIds {
  /**
   * Each binding model's getDefaultLayout returns one of these, so each must be the id of its
   * layout.
   */
  public static final int headerLayout = 2131624452;

  public static final int subheaderLayout = 2131624453;

  public static final int cardsLayout = 2131624518;
}
