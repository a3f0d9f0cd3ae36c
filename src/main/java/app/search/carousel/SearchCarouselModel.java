package app.search.carousel;

import com.airbnb.epoxy.a0_2;
import com.airbnb.epoxy.e0_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;
import com.cytario.tourmalet.R;
import com.cytario.tourmalet.app.ui.search.ui.epoxy.model.SearchCarousel;
import app.searchresult.SearchResult;
import qo0.p_2;

import java.util.BitSet;
import java.util.List;

/**
 * Epoxy model for SearchCarousel. searchType, items and itemRenderer are required and non-null,
 * and W0 throws if any was never set.
 */
public class SearchCarouselModel extends w_2<SearchCarousel>
        implements e0_2<SearchCarousel> {
    private w0_2<SearchCarouselModel, SearchCarousel> onModelBoundListener;
    // Tracks which required attributes have been set: 0 searchType, 1 items, 2 itemRenderer.
    private final BitSet requiredFlags = new BitSet(3);
    private String searchType;
    private List<? extends SearchResult> items;
    private p_2<? super Integer, ? super SearchResult, ? extends w_2<?>> itemRenderer;

    @Override
    protected int c1() {
        return R.layout.search_carousel;
    }

    public SearchCarouselModel setItemRenderer(p_2<? super Integer, ? super SearchResult, ? extends w_2<?>> itemRenderer) {
        if (itemRenderer == null) {
            throw new IllegalArgumentException("itemRenderer cannot be null");
        } else {
            // The bit is set only after the null check passes, so a rejected value leaves the
            // attribute counted as unset.
            this.requiredFlags.set(2);
            this.r1();
            this.itemRenderer = itemRenderer;
            return this;
        }
    }

    public SearchCarouselModel setSearchType(String searchType) {
        if (searchType == null) {
            throw new IllegalArgumentException("searchType cannot be null");
        } else {
            this.requiredFlags.set(0);
            this.r1();
            this.searchType = searchType;
            return this;
        }
    }

    public SearchCarouselModel setItems(List<? extends SearchResult> items) {
        if (items == null) {
            throw new IllegalArgumentException("items cannot be null");
        } else {
            this.requiredFlags.set(1);
            this.r1();
            this.items = items;
            return this;
        }
    }

    @Override
    public void Y0(SearchCarousel searchCarousel) {
        super.Y0(searchCarousel);
        searchCarousel.setItemRenderer(this.itemRenderer);
        searchCarousel.setSearchType(this.searchType);
        searchCarousel.setItems(this.items);
    }

    /**
     * When the previous model is another type, every field is bound again. Otherwise only the
     * fields that differ are pushed to the view.
     */
    @Override
    public void Z0(SearchCarousel model, w_2 previousModel) {
        if (!(previousModel instanceof SearchCarouselModel)) {
            this.Y0(model);
        } else {
            SearchCarouselModel that = (SearchCarouselModel)previousModel;
            super.Y0(model);
            // Renderers are compared by presence only, so replacing one non-null renderer with
            // another does not push the new one here.
            if ((this.itemRenderer == null) != (that.itemRenderer == null)) {
                model.setItemRenderer(this.itemRenderer);
            }

            if (this.searchType != null) {
                if (!this.searchType.equals(that.searchType)) {
                    model.setSearchType(this.searchType);
                }
            } else if (that.searchType != null) {
                model.setSearchType(this.searchType);
            }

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

            return this.itemRenderer == null == (that.itemRenderer == null);
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Presence bits for the listener and the renderer keep hashCode consistent with equals.
        result = 31 * result + (this.onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (this.searchType != null ? this.searchType.hashCode() : 0);
        result = 31 * result + (this.items != null ? this.items.hashCode() : 0);
        result = 31 * result + (this.itemRenderer != null ? 1 : 0);
        return result;
    }

    @Override
    public int f1(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public void y(SearchCarousel searchCarousel, int changedPosition) {
        this.B1("The model was changed during the bind call.", changedPosition);
        searchCarousel.updateModels();
    }

    @Override
    public SearchCarouselModel j1(long id) {
        super.j1(id);
        return this;
    }

    public SearchCarouselModel key(CharSequence key) {
        super.k1(key);
        return this;
    }

    @Override
    public void M0(a0_2 modelList, SearchCarousel searchCarousel, int changedPosition) {
        this.B1("The model was changed between being added to the controller and being bound.", changedPosition);
    }

    @Override
    public void u1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SearchCarousel searchCarousel) {
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.a(this, searchCarousel, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.u1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, searchCarousel);
    }

    @Override
    public void v1(int visibilityState, SearchCarousel searchCarousel) {
        super.v1(visibilityState, searchCarousel);
    }

    @Override
    public void A1(SearchCarousel searchCarousel) {
        super.A1(searchCarousel);
    }


    @Override
    public void W0(r_2 controller) {
        super.W0(controller);
        this.X0(controller);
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
        // itemRenderer is left out of the string.
        return "SearchCarouselModel_{searchType_String=" + this.searchType + ", items_List=" + this.items + "}" + super.toString();
    }
}
