package app.menu;

/**
 * Builder interface for the search header Epoxy model.
 */
public interface SearchHeaderBuilder {
  /**
   * Returns the builder for chaining.
   */
  SearchHeaderBuilder setHeaderLabel(String headerLabel);

  /**
   * A string key used as the model id.
   */
  SearchHeaderBuilder setStringId(CharSequence key);
}
