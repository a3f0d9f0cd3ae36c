package app.menu;

import android.view.View;

/**
 * Builder interface for a search item Epoxy model.
 */
public interface SearchItemBuilder {
  /**
   * Returns the builder so that calls can be chained.
   */
  SearchItemBuilder suggestionItem(String suggestionItem);

  SearchItemBuilder suggestionClick(View.OnClickListener suggestionClick);

  /**
   * A boxed Boolean, so null is a possible value.
   */
  SearchItemBuilder isRecentSearch(Boolean isRecentSearch);

  /**
   * A string key used as the model id.
   */
  SearchItemBuilder id(CharSequence key);
}
