/*
 * Exposes two style resource ids as constants: one a literal, one read from R.style.
 */
package app.ui.models;

public final class StyleIds  {
  public static final int themeResId = 2132149599;
  public static final int resultSpanTextAppearanceStyle = com.cytario.tourmalet.R.style.resultSpanTextAppearanceStyle;
}
