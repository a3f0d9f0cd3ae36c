/*
 * Base data binding that exposes two image views and holds an item model and a click listener as
 * protected fields, which a subclass fills in its setters and reads while binding.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import media.ItemViewModel;

public abstract class IconBaseBinding extends ViewDataBinding {
    // views
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    // variables
    protected ItemViewModel item;
    protected View.OnClickListener clickListener;

    protected IconBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView leftIcon
        , ImageView rightIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }
}
