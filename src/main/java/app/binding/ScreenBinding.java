package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import ui.LayoutIds;
import ui.ViewResourceIds;

public final class ScreenBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.widget.Button primaryButton;
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final android.widget.Button secondaryButton;
    public final android.widget.TextView messageView;
    public final android.widget.ProgressBar progressBar;
    public final androidx.appcompat.widget.AppCompatTextView heading;
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    public final androidx.constraintlayout.widget.Guideline endGuideline;

    private ScreenBinding(androidx.constraintlayout.widget.ConstraintLayout root, androidx.constraintlayout.widget.ConstraintLayout container
            , android.widget.Button primaryButton, androidx.appcompat.widget.AppCompatImageView icon
            , android.widget.Button secondaryButton, android.widget.TextView messageView
            , android.widget.ProgressBar progressBar, androidx.appcompat.widget.AppCompatTextView heading
            , androidx.constraintlayout.widget.Guideline startGuideline, androidx.constraintlayout.widget.Guideline endGuideline) {
        this.root = root;
        this.container = container;
        this.primaryButton = primaryButton;
        this.icon = icon;
        this.secondaryButton = secondaryButton;
        this.messageView = messageView;
        this.progressBar = progressBar;
        this.heading = heading;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(LayoutIds.screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScreenBinding bind(View rootView) {
        // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even when every child exists.
        ConstraintLayout container = (ConstraintLayout) rootView;
        // id holds the last looked-up view, reported when that view is missing
        int id = ViewResourceIds.primaryButton;
        // findChildViewById looks only among the root's descendants, never at the root itself.
        Button primaryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (primaryButton != null) {
            id = ViewResourceIds.actionImage;
            // Field names need not match ids: icon comes from actionImage, messageView from
            // contentText, and progressBar from progressView.
            AppCompatImageView icon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = ViewResourceIds.secondaryButton;
                Button secondaryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (secondaryButton != null) {
                    id = ViewResourceIds.contentText;
                    TextView messageView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (messageView != null) {
                        id = ViewResourceIds.progressView;
                        ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {
                            id = ViewResourceIds.heading;
                            AppCompatTextView heading = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (heading != null) {
                                // The guidelines use the same start and end ids as the list
                                // fragment layout.
                                id = ViewResourceIds.start;
                                Guideline startGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (startGuideline != null) {
                                    id = ViewResourceIds.end;
                                    Guideline endGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (endGuideline != null) {
                                        // container is passed twice, so root and container are one
                                        // object.
                                        return new ScreenBinding(container, container, primaryButton, icon,
                                                secondaryButton, messageView, progressBar, heading,
                                                startGuideline, endGuideline);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with every view present except progressView, id holds
        // ViewResourceIds.progressView here and the exception message ends with that resource's
        // name. getResourceName itself throws if the id has no name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
