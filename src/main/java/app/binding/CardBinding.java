/*
 * Abstract data-binding base for a card: it declares title, iconUrl and description variables for
 * a subclass to fill, and it keeps the title and icon views passed to its constructor after
 * ViewDataBinding has taken the binding component, root and local field count.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {

    protected java.lang.String title;
    protected java.lang.String iconUrl;
    protected java.lang.String description;
    public final android.widget.TextView titleView;
    public final android.widget.ImageView iconView;

    protected CardBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView titleView
        , android.widget.ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
    }

}
