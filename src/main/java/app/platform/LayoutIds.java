package app.platform;

/**
 * Resource ids read by the context extensions.
 */
public final class LayoutIds {
  public static final int tvResource = com.cytario.tourmalet.R.bool.tv_resource;
}
