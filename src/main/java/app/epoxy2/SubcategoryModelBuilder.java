package app.epoxy2;

import kotlin.Unit;

/**
 * A builder interface to generate {@link SubcategoryItemBindingModel} instances.
 */
public interface SubcategoryModelBuilder {

    SubcategoryModelBuilder subcategoryData(app.category2.SubcategoryUI subcategoryData);

    SubcategoryModelBuilder id(CharSequence key);

    /**
     * Only whether onClick is null affects equality and rebinding in the model.
     */
    SubcategoryModelBuilder onClick(kotlin.jvm.functions.Function1<String, Unit> onClick);
}
