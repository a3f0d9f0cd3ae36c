/*
 * Holds direct references to the views of an upload-selection screen, checked once when the
 * binding is created. inflate expands the layout, optionally attaches it, and hands the root to
 * bind. bind looks up each required child by id in a fixed order, and the first one absent ends
 * the search and throws with that view's resource name. The root itself must be a ConstraintLayout
 * and doubles as contentLayout, and getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cytario.core.feed.ui.widget.carousel.UploadSelectionCarousel;
import com.rd.PageIndicatorView;

import app.ui.models.LayoutIds;
import app.ui.models.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UploadSelectionBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final Toolbar toolbar;
    public final ImageButton closeButton;
    public final PageIndicatorView pageIndicator;
    public final FloatingActionButton primaryFab;
    public final FloatingActionButton secondaryFab;
    public final ConstraintLayout contentLayout;
    public final TextView emptyText;
    public final UploadSelectionCarousel selectionCarousel;

    /**
     * Private so instances come only from bind, after every required view has been found.
     */
    private UploadSelectionBinding(ConstraintLayout rootView,
                                   Toolbar toolbar, ImageButton closeButton, PageIndicatorView pageIndicator,
                                   FloatingActionButton primaryFab, FloatingActionButton secondaryFab,
                                   ConstraintLayout contentLayout, TextView emptyText, UploadSelectionCarousel selectionCarousel) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.closeButton = closeButton;
        this.pageIndicator = pageIndicator;
        this.primaryFab = primaryFab;
        this.secondaryFab = secondaryFab;
        this.contentLayout = contentLayout;
        this.emptyText = emptyText;
        this.selectionCarousel = selectionCarousel;
    }


    public static UploadSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached, then added explicitly when requested. Passing
        // true with a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.uploadSelection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UploadSelectionBinding bind(View rootView) {
        int id;
        // id always holds the last id looked up, so when any lookup returns null, leaving this
        // block reports exactly that view.
        missingId: {
            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                id = ViewIds.closeButton;
                ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
                if (closeButton != null) {
                    id = ViewIds.pageIndicator;
                    PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
                    if (pageIndicator != null) {
                        id = ViewIds.primaryFab;
                        FloatingActionButton primaryFab = ViewBindings.findChildViewById(rootView, id);
                        if (primaryFab != null) {
                            id = ViewIds.secondaryFab;
                            FloatingActionButton secondaryFab = ViewBindings.findChildViewById(rootView, id);
                            if (secondaryFab != null) {
                                // No lookup here: the root is cast directly, so a root of any
                                // other type throws ClassCastException instead of the missing-view
                                // error.
                                ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                                id = ViewIds.emptyText;
                                TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                                if (emptyText != null) {
                                    id = ViewIds.selectionCarousel;
                                    UploadSelectionCarousel selectionCarousel = ViewBindings.findChildViewById(rootView, id);
                                    if (selectionCarousel != null) {
                                        return new UploadSelectionBinding((ConstraintLayout) rootView, toolbar, closeButton,
                                                pageIndicator, primaryFab, secondaryFab, contentLayout, emptyText,
                                                selectionCarousel);
                                    }

                                    // Only the carousel check needs an explicit break; a null from
                                    // any earlier lookup falls out of its own if block to the same
                                    // throw.
                                    break missingId;
                                }

                            }
                        }
                    }
                }
            }
        }
        // Example: if pageIndicator is absent, id still equals ViewIds.pageIndicator, so the
        // message names that resource and not the carousel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        // The same object as contentLayout, since bind passes the root cast for both.
        return rootView;
    }
}
