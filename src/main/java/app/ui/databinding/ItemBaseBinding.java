/*
 * Base data binding for a row of a label, an icon, a value text and an arrow. It holds three
 * strings and a click listener as protected fields, and a subclass decides which string each view
 * shows.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {
    // views
    public final TextView labelView;
    public final ImageView iconView;
    public final TextView valueView;
    public final ImageView arrowView;
    // variables
    protected String title;
    protected String subtitle;
    protected String description;
    protected View.OnClickListener clickListener;

    protected ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView labelView
        , ImageView iconView
        , TextView valueView
        , ImageView arrowView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
        this.iconView = iconView;
        this.valueView = valueView;
        this.arrowView = arrowView;
    }
}
