/*
 * Abstract data-binding base for an item card: it stores the root ConstraintLayout, a title and a
 * subtitle text view and two image views, and declares the protected variables that
 * ItemCardBindingImpl fills through its setters and reads in executeBindings. The constructor
 * passes target, root and the index on to ViewDataBinding and keeps the view references; it sets
 * no variables.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBinding extends ViewDataBinding {

    public final AppCompatImageView actionIcon;
    public final AppCompatImageView iconView;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;
    protected String actionIconName;
    protected String actionLabel;
    protected String iconName;
    protected String iconUrl;
    protected String subtitle;
    protected android.view.View.OnClickListener clickListener;
    protected String title;

    protected ItemCardBinding(Object target, View root, int bindingComponentIndex, ConstraintLayout rootLayout, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatImageView iconView, AppCompatImageView actionIcon) {
        super(target, root, bindingComponentIndex);
        this.actionIcon = actionIcon;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
}
