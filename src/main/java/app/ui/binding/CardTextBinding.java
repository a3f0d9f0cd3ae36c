/*
 * Holds the three child views of a card layout (a title, a body text and an action button), with
 * the MaterialCardView itself as root. bind looks up each child by id in that order and throws on
 * the first one absent. inflate builds the view tree before calling bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.ui.models.LayoutIds;
import app.ui.models.ViewIds;

public final class CardTextBinding
        implements androidx.viewbinding.ViewBinding {

    private final MaterialCardView rootView;

    public final MaterialButton actionButton;

    public final TextView bodyView;

    public final TextView titleView;

    private CardTextBinding(MaterialCardView rootView, TextView titleView, TextView bodyView,
            MaterialButton actionButton) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.actionButton = actionButton;
    }

    public static CardTextBinding bind(View rootView) {

        // id is reassigned before each lookup, so the exception below can name the exact child
        // that was not found.
        int id = ViewIds.title;
        TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {

            id = ViewIds.body;
            TextView bodyView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bodyView != null) {

                id = ViewIds.action_button;
                MaterialButton actionButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (actionButton != null) {
                    // The root view is cast to MaterialCardView, so binding any other root type
                    // throws ClassCastException.
                    return new CardTextBinding((MaterialCardView) rootView, titleView, bodyView,
                            actionButton);
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CardTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the card is inflated without parent layout params and left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {

        View root = inflater.inflate(LayoutIds.card_text, parent, false);
        // parent must be non-null when attachToParent is true; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }
}
