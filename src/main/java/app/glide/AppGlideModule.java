/*
 * Base for an app-level module whose options hook does nothing and whose manifest parsing is
 * switched on.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public abstract class AppGlideModule extends LibraryGlideModule {

  public void applyOptions(Context context, GlideBuilder builder) {}

  public boolean isManifestParsingEnabled() {
    return true;
  }
}
