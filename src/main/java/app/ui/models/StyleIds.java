package app.ui.models;

/**
 * Compile-time constant: callers inline its value, so changing it requires recompiling them.
 */
public final class StyleIds  {
  public static final int themeResId = 2132149599;
}
