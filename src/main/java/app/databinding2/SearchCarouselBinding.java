/*
 * View binding for a carousel whose layout is inflated straight into an existing parent. The
 * parent then serves as the binding's root, and bind looks up the results carousel inside it,
 * throwing with the resource name if it is missing.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cytario.tourmalet.R;

public final class SearchCarouselBinding implements androidx.viewbinding.ViewBinding {
    public final EpoxyRecyclerView resultsCarousel;
    private final View rootView;

    private SearchCarouselBinding(View rootView, EpoxyRecyclerView resultsCarousel) {
        this.rootView = rootView;
        this.resultsCarousel = resultsCarousel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SearchCarouselBinding bind(View rootView) {
        int id = R.id.search_result_carousel;
        EpoxyRecyclerView resultsCarousel = (EpoxyRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (resultsCarousel == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new SearchCarouselBinding(rootView, resultsCarousel);
    }

    public static SearchCarouselBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent is required because it becomes the binding's root; null throws with the
        // message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument inflate attaches the result to parent, so bind then searches the parent
        // for the carousel.
        inflater.inflate(R.layout.search_carousel_view, parent);
        return bind(parent);
    }
}
