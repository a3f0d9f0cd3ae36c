package app.epoxy2;

import fo0.e0_2;

/**
 * A builder interface to generate {@link SubcategoryItemBindingModel} instances.
 */
public interface SubcategoryModelBuilder {

    SubcategoryModelBuilder subcategoryData(app.category2.SubcategoryUi subcategoryData);

    SubcategoryModelBuilder id(CharSequence key);

    /**
     * Only whether onClick is null affects equality and rebinding in the model.
     */
    SubcategoryModelBuilder onClick(qo0.l_2<String, e0_2> onClick);
}
