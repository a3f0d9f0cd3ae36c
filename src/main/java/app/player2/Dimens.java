package app.player2;

/**
 * Dimension ids of the player's popups and scrubber, taken from R.
 */
public final class Dimens {
  public static final int popupWidth = R.dimen.popup_width;
  public static final int popupHeight = R.dimen.popup_height;
  public static final int scrubberPadding = R.dimen.scrubber_padding;
}
