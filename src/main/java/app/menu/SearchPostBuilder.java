/*
 * Chained setters for a search post row. Each returns the builder, and SearchPostBindingModel
 * implements them returning itself.
 */
package app.menu;

import android.view.View;

/**
 * Builder interface for the search post Epoxy model.
 */
public interface SearchPostBuilder {
  SearchPostBuilder setHeadline(String headline);

  SearchPostBuilder setDescription(String description);

  SearchPostBuilder setDrawableSource(String drawableSource);

  SearchPostBuilder setSearchItemClick(View.OnClickListener searchItemClick);

  SearchPostBuilder setStringId(CharSequence key);
}
