package app.menu;

import android.view.View;

/**
 * Builder interface for the expanded search hashtag Epoxy model.
 */
public interface SearchHashtagExpandedBuilder {
  /**
   * Returns the builder so that setters can be chained.
   */
  SearchHashtagExpandedBuilder setHashtagLabel(String hashtagLabel);

  SearchHashtagExpandedBuilder setSearchItemClick(View.OnClickListener searchItemClick);

  /**
   * A string key used as the model id.
   */
  SearchHashtagExpandedBuilder setStringId(CharSequence key);
}
