package app.epoxy2;

import app.category2.CategoryUI;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface to set attributes on a DaldevoCategoryItemModel
 */
public interface CategoryItemModelBuilder {

    /**
     * The implementation passes the span sizes to the model id and does not store them.
     */
    CategoryItemModelBuilder setSpanSizes(Number... spanSizes);

     CategoryItemModelBuilder setCategoryData(CategoryUI categoryData);

     CategoryItemModelBuilder setOnClick(Function1<String, Unit> onClick);

}
