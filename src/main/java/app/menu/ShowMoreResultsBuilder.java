package app.menu;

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

  ShowMoreResultsBuilder setShowMoreClick(kotlin.jvm.functions.Function1<SearchCategory, kotlin.Unit> showMoreClick);

  /**
   * A string key used as the model id.
   */
  ShowMoreResultsBuilder setStringId(CharSequence key);
}
