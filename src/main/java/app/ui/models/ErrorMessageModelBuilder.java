/*
 * Chained setters for an error-message model's id and retry callback; ErrorMessageBindingModel
 * implements them.
 */
package app.ui.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ErrorMessageModelBuilder {
    ErrorMessageModelBuilder setId(CharSequence view);
    ErrorMessageModelBuilder setOnTryAgainClicked(Function0<Unit> onTryAgainClicked);
}
