/*
 * Static int constants used as resource ids. Three are fixed literals, and two are copied from
 * boolean entries in the app's generated R class.
 */
package app.player2;

public final class ColorIds {
  public static final int firstColor = 2131034115;
  public static final int secondColor = 2131034121;
  public static final int thirdColor = 2131034124;
  public static final int ads_overlay_show_ad_markers = com.cytario.tourmalet.R.bool.ads_overlay_show_ad_markers;
  public static final int second_screen_enabled = com.cytario.tourmalet.R.bool.second_screen_enabled;
}
