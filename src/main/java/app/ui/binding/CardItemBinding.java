/*
 * Abstract data-binding base for a card row. It holds the two text views and the icon view, which
 * the subclass takes from the mapped bindings, plus the title, click-listener and subtitle
 * variables that CardItemBindingImpl sets and binds.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding  {

    public final AppCompatTextView titleView;
    /**
     * Only held here; CardItemBindingImpl binds no variable to it.
     */
    public final AppCompatImageView iconView;
    public final AppCompatTextView actionView;

    // variables
    protected String title;
    protected View.OnClickListener onClickListener;
    protected String subtitle;

    protected CardItemBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView titleView
        , AppCompatImageView iconView
        , AppCompatTextView actionView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.actionView = actionView;
    }
}
