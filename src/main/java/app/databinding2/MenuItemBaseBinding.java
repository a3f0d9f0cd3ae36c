/*
 * Holds four views of a menu item and five bound values that MenuOptionBinding sets and reads; the
 * constructor only stores the views. The views are final and assigned once, while the protected
 * values start null and change through the subclass setters.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MenuItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView mainIcon;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatImageView actionIcon;
    @NonNull
    public final TextView labelText;

    /**
     * A ready Drawable rather than a resource id, so the subclass hands it straight to the image
     * view.
     */
    protected Drawable icon;
    protected Boolean selected;
    protected String description;
    protected Boolean enabled;
    protected View.OnClickListener clickListener;

    protected MenuItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView mainIcon, ConstraintLayout container, AppCompatImageView actionIcon, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainIcon = mainIcon;
        this.container = container;
        this.actionIcon = actionIcon;
        this.labelText = labelText;
    }
}
