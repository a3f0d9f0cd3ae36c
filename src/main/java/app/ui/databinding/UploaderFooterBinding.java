/*
 * View binding for a constraint-layout root that must contain a recycler view and a header
 * indicator. bind looks up each child by id, in a fixed order, and builds the binding only when
 * both are found. Otherwise it throws a NullPointerException naming the first id that was missing.
 */
package app.ui.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cytario.tourmalet.uploader.ui.widget.header.UploaderHeaderIndicatorView;

import app.epoxy2.ViewIds;

public final class UploaderFooterBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;
    public final EpoxyRecyclerView recyclerView;
    public final UploaderHeaderIndicatorView headerIndicator;

    private UploaderFooterBinding(ConstraintLayout rootView,
        EpoxyRecyclerView recyclerView,
        UploaderHeaderIndicatorView headerIndicator) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.headerIndicator = headerIndicator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static UploaderFooterBinding bind(View rootView) {
        int id;
        // A break from this labelled block skips the return and falls to the error path. At that
        // point id still holds the lookup that failed, so the message names exactly that view.
        missingId: {
            id = ViewIds.footerRecyclerView;
            EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.footerHeaderIndicator;
            UploaderHeaderIndicatorView headerIndicator = (UploaderHeaderIndicatorView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerIndicator == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException if the view passed in
            // is of another type.
            return new UploaderFooterBinding((ConstraintLayout) rootView, recyclerView, headerIndicator);
        }
        // getResourceName turns the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
