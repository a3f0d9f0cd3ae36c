package app.epoxy2;

import app.category2.CategoryUi;
import fo0.e0_2;
import qo0.l_2;

/**
 * A builder interface to set attributes on a DaldevoCategoryItemModel
 */
public interface CategoryItemModelBuilder {

    /**
     * The implementation passes the span sizes to the model id and does not store them.
     */
    CategoryItemModelBuilder setSpanSizes(Number... spanSizes);

     CategoryItemModelBuilder setCategoryData(CategoryUi categoryData);

     CategoryItemModelBuilder setOnClick(l_2<String, e0_2> onClick);

}
