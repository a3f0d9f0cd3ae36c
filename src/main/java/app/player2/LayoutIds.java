package app.player2;

/**
 * Layouts of the web view activities, the debug info dialog, the track selection popup and the
 * cast button.
 */
public final class LayoutIds {
  public static final int webViewActivity = R.layout.web_view_activity;
  public static final int webViewActivityTv = R.layout.web_view_activity_tv;
  public static final int debugInfoDialog = R.layout.debug_info_dialog;
  public static final int popup_track_layout = R.layout.popup_track_layout;
  public static final int popup_track_child = R.layout.popup_track_child;
  public static final int castButtonLayout = R.layout.cast_button_layout;
}
