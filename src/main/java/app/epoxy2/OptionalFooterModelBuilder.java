package app.epoxy2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A builder interface to set attributes on a DaldevoOptionalFooterModel
 */
public interface OptionalFooterModelBuilder {

  /**
   * Setters return the builder itself, so calls can be chained.
   */
  OptionalFooterModelBuilder setKey(CharSequence key);

  OptionalFooterModelBuilder setOnClearClicked(Function0<Unit> onClearClicked);

  OptionalFooterModelBuilder setOnNextClicked(Function0<Unit> onNextClicked);

}
