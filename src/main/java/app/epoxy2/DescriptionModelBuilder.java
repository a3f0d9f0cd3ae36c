package app.epoxy2;

import kotlin.Unit;

/**
 * A builder interface to generate {@link DaldevoDescriptionInfoBindingModel} instances.
 */
public interface DescriptionModelBuilder {

    /**
     * Only whether this is null affects equality and rebinding in the model.
     */
    DescriptionModelBuilder onInfoClicked(kotlin.jvm.functions.Function0<Unit> onInfoClicked);

    DescriptionModelBuilder id(CharSequence key);
}
