/*
 * View binding for the swipe list layout, whose root is a SwipeRefreshLayout wrapping an
 * EpoxyRecyclerView. inflate creates the layout, and bind finds the recycler view by id, failing
 * with its resource name when it is missing. The root is exposed both through getRoot and as
 * swipeRefresh.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import com.cytario.tourmalet.R;

public final class SwipeListBinding implements androidx.viewbinding.ViewBinding {
    private final SwipeRefreshLayout rootView;

    public final EpoxyRecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    private SwipeListBinding(
            SwipeRefreshLayout rootView,
            EpoxyRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static SwipeListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SwipeListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.swipe_list, parent, false);
        // Inflating with attach set to false and adding the view here keeps the parent's layout
        // params. When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SwipeListBinding bind(View rootView) {
        int id;
        // A missing recycler view breaks out of the block with id still set, so the error message
        // names that view.
        missingId: {
            id = R.id.recyclerView;
            EpoxyRecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is some other type of view; no lookup
            // is needed because swipeRefresh is the root.
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

            return new SwipeListBinding((SwipeRefreshLayout) rootView, recyclerView,
                    swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
