package app.menu;

import fo0.e0_2;
import search2.SearchCategory;

/**
 * Builder interface for the search "show more results" Epoxy model.
 */
public interface ShowMoreResultsBuilder {
  /**
   * Sets the label shown on the row and returns the builder.
   */
  ShowMoreResultsBuilder text(String text);

  /**
   * The category passed to the layout as filterType.
   */
  ShowMoreResultsBuilder setFilterType(SearchCategory filterType);

  ShowMoreResultsBuilder setShowMoreClick(qo0.l_2<SearchCategory, e0_2> showMoreClick);

  /**
   * A string key used as the model id.
   */
  ShowMoreResultsBuilder setStringId(CharSequence key);
}
