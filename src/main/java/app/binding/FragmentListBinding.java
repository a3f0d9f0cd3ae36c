/*
 * Binds the list fragment layout by hand. inflate creates the view tree, and bind looks up six
 * required children by resource id and wraps them, with the root, in an immutable holder. Lookups
 * run in a fixed order and stop at the first missing view, which is reported by its resource name
 * in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import ui.LayoutIds;
import ui.ViewResourceIds;

public final class FragmentListBinding implements androidx.viewbinding.ViewBinding {
    /**
     * This is the same object as rootLayout, and getRoot returns it.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    public final androidx.recyclerview.widget.RecyclerView list;
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    public final androidx.constraintlayout.widget.Guideline bottomGuideline;
    public final android.widget.TextView titleView;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView footerView;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private FragmentListBinding(androidx.constraintlayout.widget.ConstraintLayout root, androidx.recyclerview.widget.RecyclerView list
            , androidx.constraintlayout.widget.Guideline topGuideline, androidx.constraintlayout.widget.Guideline bottomGuideline
            , android.widget.TextView titleView, android.widget.TextView subtitleView
            , android.widget.TextView footerView, androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        this.root = root;
        this.list = list;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.rootLayout = rootLayout;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that layout parameters can be generated; attaching is done
        // separately with addView. A true flag with a null parent throws at addView.
        android.view.View root = inflater.inflate(LayoutIds.fragment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentListBinding bind(View rootView) {
        // id holds the last looked-up view, reported when that view is missing
        int id = ViewResourceIds.list;
        // findChildViewById searches the root's descendants, so the root itself never matches an
        // id.
        RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (list != null) {
            id = ViewResourceIds.start;
            Guideline topGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (topGuideline != null) {
                id = ViewResourceIds.end;
                Guideline bottomGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (bottomGuideline != null) {
                    id = ViewResourceIds.titleView;
                    TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (titleView != null) {
                        id = ViewResourceIds.subtitleView;
                        TextView subtitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (subtitleView != null) {
                            id = ViewResourceIds.footerView;
                            TextView footerView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (footerView != null) {
                                // The cast throws ClassCastException if the layout's root is not a
                                // ConstraintLayout. The same object fills both root and
                                // rootLayout.
                                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                return new FragmentListBinding(rootLayout, list, topGuideline, bottomGuideline,
                                        titleView, subtitleView, footerView, rootLayout);
                            }
                        }
                    }
                }
            }
        }
        // For example, if list, both guidelines and titleView are found but subtitleView is not,
        // id still holds ViewResourceIds.subtitleView and the message names that resource.
        // getResourceName itself throws if the id has no name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
