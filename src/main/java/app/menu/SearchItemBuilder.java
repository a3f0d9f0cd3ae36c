package app.menu;

import android.view.View;

/**
 * Builder interface for a search item Epoxy model.
 */
public interface SearchItemBuilder {
  /**
   * Returns the builder so that calls can be chained.
   */
  SearchItemBuilder setLabel(String label);

  SearchItemBuilder setItemClick(View.OnClickListener itemClick);

  /**
   * A boxed Boolean, so null is a possible value.
   */
  SearchItemBuilder setToggle(Boolean toggle);

  /**
   * A string key used as the model id.
   */
  SearchItemBuilder setStringId(CharSequence key);
}
