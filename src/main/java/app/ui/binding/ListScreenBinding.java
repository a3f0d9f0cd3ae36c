/*
 * Inflates and wraps the list screen layout, giving typed access to its root, an EpoxyRecyclerView
 * and a toolbar. Both inflate overloads end in bind, which looks up the required children by id
 * and fails with the missing resource name if one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import com.cytario.tourmalet.R;

public final class ListScreenBinding implements ViewBinding {

    @NonNull
    public final EpoxyRecyclerView list;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    private final LinearLayout root;

    private ListScreenBinding(@NonNull LinearLayout root, @NonNull EpoxyRecyclerView list,
        @NonNull LinearLayout container, @NonNull Toolbar toolbar) {
        this.root = root;
        this.list = list;
        this.container = container;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout root itself rather than the parent.
        // Attaching is then done by hand, so a null parent with attachToParent true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.list_screen, parent, false);
        if (attachToParent)  {
          parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets every failed lookup jump to one error path, with id still
        // holding the view that was not found.
        missingId: {
            id = R.id.list;
            EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // The root also serves as container, so a root that is not a LinearLayout throws
            // ClassCastException.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ListScreenBinding((LinearLayout) rootView, list, container, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
