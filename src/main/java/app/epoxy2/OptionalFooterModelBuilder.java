package app.epoxy2;

import fo0.e0_2;
import qo0.a_2;

/**
 * A builder interface to set attributes on a DaldevoOptionalFooterModel
 */
public interface OptionalFooterModelBuilder {

  /**
   * Setters return the builder itself, so calls can be chained.
   */
  OptionalFooterModelBuilder setKey(CharSequence key);

  OptionalFooterModelBuilder setOnClearClicked(a_2<e0_2> onClearClicked);

  OptionalFooterModelBuilder setOnNextClicked(a_2<e0_2> onNextClicked);

}
