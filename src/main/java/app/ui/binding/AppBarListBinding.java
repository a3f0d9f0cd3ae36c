/*
 * Wraps a LinearLayout-rooted screen holding an app bar, a list and a toolbar, looking up the
 * three child views once and exposing them as final fields. inflate creates the view tree and
 * hands it to bind, which either returns a complete binding or throws, naming the first missing
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import com.cytario.tourmalet.R;

public final class AppBarListBinding
        implements androidx.viewbinding.ViewBinding {

    // root
    private final LinearLayout rootLayout;

    // views

    public final AppBarLayout appBar;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    private AppBarListBinding(LinearLayout rootLayout, AppBarLayout appBar,
            RecyclerView recyclerView, Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public static AppBarListBinding bind(View root) {

        // id always holds the id just searched, so when a lookup fails it names the view that was
        // missing. The checks run in the order app_bar, recycler_view, toolbar.
        int id = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (appBar != null) {

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (recyclerView != null) {

                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (toolbar != null) {
                    // The root itself must be a LinearLayout; any other view type fails this cast
                    // with ClassCastException.
                    return new AppBarListBinding((LinearLayout) root, appBar, recyclerView, toolbar);
                }
            }
        }

        // getResourceName turns the missing id into its full resource name for the error message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AppBarListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {

        // Inflating with attach set to false still lets a non-null parent supply layout params.
        // The view is then added by hand only when asked, and that step needs a non-null parent.
        View root = inflater.inflate(R.layout.app_bar_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
