/*
 * Describes one full-width search carousel row for an Epoxy controller. The setters store a search
 * type, a result list and an item renderer, and bind pushes them into a SearchCarousel view. When
 * Epoxy rebinds over a previous model of this class, only values that differ are pushed, and
 * handlePostBind then has the carousel rebuild its inner models. equals and hashCode compare the
 * search type and items by value but the renderer and listener only by presence, and that
 * comparison decides whether Epoxy treats the row as changed.
 */
package app.search.carousel;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.cytario.tourmalet.R;
import com.cytario.tourmalet.app.ui.search.ui.epoxy.model.SearchCarousel;
import app.searchresult.SearchResult;
import kotlin.jvm.functions.Function2;

import java.util.BitSet;
import java.util.List;

/**
 * Epoxy model for SearchCarousel. searchType, items and itemRenderer are required and non-null,
 * and addTo throws if any was never set.
 */
public class SearchCarouselModel extends EpoxyModel<SearchCarousel>
        implements GeneratedModel<SearchCarousel> {
    /**
     * Compared only by presence in equals and hashCode, and called before the superclass in
     * onVisibilityChanged when it is non-null.
     */
    private OnModelVisibilityChangedListener<SearchCarouselModel, SearchCarousel> onModelBoundListener;
    // Tracks which required attributes have been set: 0 searchType, 1 items, 2 itemRenderer.
    private final BitSet requiredFlags = new BitSet(3);
    private String searchType;
    private List<? extends SearchResult> items;
    private Function2<? super Integer, ? super SearchResult, ? extends EpoxyModel<?>> itemRenderer;

    @Override
    protected int getDefaultLayout() {
        return R.layout.search_carousel;
    }

    public SearchCarouselModel setItemRenderer(Function2<? super Integer, ? super SearchResult, ? extends EpoxyModel<?>> itemRenderer) {
        if (itemRenderer == null) {
            throw new IllegalArgumentException("itemRenderer cannot be null");
        } else {
            // The flag records that the value was given, and onMutation runs before the field
            // changes so Epoxy can detect a change made after the model was added to a controller.
            this.requiredFlags.set(2);
            this.onMutation();
            this.itemRenderer = itemRenderer;
            return this;
        }
    }

    public SearchCarouselModel setSearchType(String searchType) {
        if (searchType == null) {
            throw new IllegalArgumentException("searchType cannot be null");
        } else {
            this.requiredFlags.set(0);
            this.onMutation();
            this.searchType = searchType;
            return this;
        }
    }

    public SearchCarouselModel setItems(List<? extends SearchResult> items) {
        if (items == null) {
            throw new IllegalArgumentException("items cannot be null");
        } else {
            this.requiredFlags.set(1);
            this.onMutation();
            this.items = items;
            return this;
        }
    }

    @Override
    public void bind(SearchCarousel searchCarousel) {
        super.bind(searchCarousel);
        // A full bind pushes every value, whatever the view held before.
        searchCarousel.setItemRenderer(this.itemRenderer);
        searchCarousel.setSearchType(this.searchType);
        searchCarousel.setItems(this.items);
    }

    @Override
    public void bind(SearchCarousel model, EpoxyModel previousModel) {
        // A previous model of another class gives no baseline, so everything is bound in full.
        if (!(previousModel instanceof SearchCarouselModel)) {
            this.bind(model);
        } else {
            SearchCarouselModel that = (SearchCarouselModel)previousModel;
            super.bind(model);
            // The renderer is compared only by null-ness, so replacing one non-null renderer with
            // another non-null renderer does not reach the view; equals follows the same rule.
            if ((this.itemRenderer == null) != (that.itemRenderer == null)) {
                model.setItemRenderer(this.itemRenderer);
            }

            // The search type is compared with equals. Going from "a" to null still pushes, and it
            // pushes null.
            if (this.searchType != null) {
                if (!this.searchType.equals(that.searchType)) {
                    model.setSearchType(this.searchType);
                }
            } else if (that.searchType != null) {
                model.setSearchType(this.searchType);
            }

            // The items are compared with the list's equals, so an equal new list instance is not
            // pushed again.
            if (this.items != null) {
                if (!this.items.equals(that.items)) {
                    model.setItems(this.items);
                }
            } else if (that.items != null) {
                model.setItems(this.items);
            }

        }
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SearchCarouselModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            SearchCarouselModel that = (SearchCarouselModel)o;
            // The listener counts only by presence, so two models holding different listeners
            // compare equal on this field.
            if (this.onModelBoundListener == null != (that.onModelBoundListener == null)) {
                return false;
            } else if (this.searchType != null) {
                if (!this.searchType.equals(that.searchType)) {
                    return false;
                }
            } else if (that.searchType != null) {
                return false;
            }

            if (this.items != null) {
                if (!this.items.equals(that.items)) {
                    return false;
                }
            } else if (that.items != null) {
                return false;
            }

            // The renderer also counts only by presence, matching the partial bind above.
            return this.itemRenderer == null == (that.itemRenderer == null);
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Listener and renderer add 1 or 0 by presence, so the hash stays consistent with equals,
        // which compares them the same way.
        result = 31 * result + (this.onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (this.searchType != null ? this.searchType.hashCode() : 0);
        result = 31 * result + (this.items != null ? this.items.hashCode() : 0);
        result = 31 * result + (this.itemRenderer != null ? 1 : 0);
        return result;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes the carousel occupy a full row in a grid.
        return totalSpanCount;
    }

    @Override
    public void handlePostBind(SearchCarousel searchCarousel, int changedPosition) {
        // This throws if bind changed the model, then has the carousel rebuild its inner models
        // from the values just set.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", changedPosition);
        searchCarousel.updateModels();
    }

    @Override
    public SearchCarouselModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * This id overload takes a char sequence instead of a long.
     */
    public SearchCarouselModel key(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder modelList, SearchCarousel searchCarousel, int changedPosition) {
        // Checks, before any view is touched, that the model's state is unchanged since it was
        // added.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", changedPosition);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SearchCarousel searchCarousel) {
        // The listener, if any, runs before the superclass handler.
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onVisibilityChanged(this, searchCarousel, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, searchCarousel);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SearchCarousel searchCarousel) {
        super.onVisibilityStateChanged(visibilityState, searchCarousel);
    }

    @Override
    public void unbind(SearchCarousel searchCarousel) {
        super.unbind(searchCarousel);
    }


    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The required flags are checked only after the model is added. They are checked in the
        // order itemRenderer, searchType, items, so a model with only items set fails with the
        // itemRenderer message.
        this.addWithDebugValidation(controller);
        if (!this.requiredFlags.get(2)) {
            throw new IllegalStateException("A value is required for itemRenderer");
        } else if (!this.requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for searchType");
        } else if (!this.requiredFlags.get(1)) {
            throw new IllegalStateException("A value is required for items");
        }
    }


    @Override
    public String toString() {
        // The item renderer is left out of the text.
        return "SearchCarouselModel_{searchType_String=" + this.searchType + ", items_List=" + this.items + "}" + super.toString();
    }
}
