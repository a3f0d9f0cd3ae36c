/*
 * Holds the views of a screen rooted in a ConstraintLayout that contains an EpoxyRecyclerView and
 * a header with title and subtitle texts. bind looks up the list, then the title, then the
 * subtitle, and throws naming the first id it could not find. inflate creates the tree and passes
 * it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import app.ui.models.LayoutIds;
import app.ui.models.ViewIds;

public final class EpoxyScreenBinding
        implements androidx.viewbinding.ViewBinding {

    // root
    private final ConstraintLayout rootLayout;
    // views
    public final EpoxyRecyclerView recyclerView;
    /**
     * container is the root view itself, so it and getRoot() return the same ConstraintLayout.
     */
    public final ConstraintLayout container;
    public final TextView titleView;
    public final TextView subtitleView;

    private EpoxyScreenBinding(ConstraintLayout rootLayout, EpoxyRecyclerView recyclerView,
            ConstraintLayout container, TextView titleView, TextView subtitleView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static EpoxyScreenBinding bind(View root) {

        int id = ViewIds.epoxy_recycler_view;
        EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (recyclerView != null) {

            // The root is cast before the header lookups, so a root of any other type throws
            // ClassCastException here.
            ConstraintLayout container = (ConstraintLayout) root;

            id = ViewIds.header_title;
            TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (titleView != null) {

                id = ViewIds.header_subtitle;
                TextView subtitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (subtitleView != null) {
                    return new EpoxyScreenBinding((ConstraintLayout) root, recyclerView, container,
                            titleView, subtitleView);
                }
            }
        }

        // id still holds the last id tried, which is the missing one, so the message names it.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EpoxyScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {

        View root = inflater.inflate(LayoutIds.epoxy_screen, parent, false);
        // Requires a non-null parent when attachToParent is true. The view is inflated unattached
        // first and added afterwards.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
