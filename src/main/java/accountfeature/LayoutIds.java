package accountfeature;

/**
 * String resources of the delete account screen.
 */
public final class LayoutIds {
  public static final int deleteAccountToolbarTitle = R.string.deleteAccountToolbarTitle;
  public static final int deleteAccountTitle = R.string.deleteAccountTitle;
  public static final int deleteAccountBody = R.string.deleteAccountBody;
  public static final int deleteAccountButtonLabel = R.string.deleteAccountButtonLabel;
}
