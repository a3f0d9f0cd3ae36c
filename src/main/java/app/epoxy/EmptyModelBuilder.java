/*
 * Chainable setters that EmptyBindingModel implements with itself as the return type; in that
 * class, setTitle and setTitles set the Epoxy id, not a bound field.
 */
package app.epoxy;

import android.view.View;

public interface EmptyModelBuilder {
  EmptyModelBuilder setEmptyText(String value);

  EmptyModelBuilder setEmptyTitle(String value);

  EmptyModelBuilder setOnClickListener(View.OnClickListener value);

  EmptyModelBuilder setTitle(CharSequence value);

  EmptyModelBuilder setTitles(CharSequence value, CharSequence... other);
}
