package app.epoxy2;

import fo0.e0_2;

/**
 * A builder interface to generate {@link DaldevoDescriptionInfoBindingModel} instances.
 */
public interface DescriptionModelBuilder {

    /**
     * Only whether this is null affects equality and rebinding in the model.
     */
    DescriptionModelBuilder onInfoClicked(qo0.a_2<e0_2> onInfoClicked);

    DescriptionModelBuilder id(CharSequence key);
}
