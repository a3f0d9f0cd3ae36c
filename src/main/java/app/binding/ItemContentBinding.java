/*
 * Abstract data-binding base for a rail item. It holds eight resolved views as public final fields
 * and eleven bindable variables as protected fields, for a subclass to assign and read. Nothing
 * here binds a value; the class only fixes the field layout that both sides share.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ItemContentBindingImpl (view_holder_continue_watching_rail_item): the rail item's views and
 * the variables the implementation binds onto them.
 */
public abstract class ItemContentBinding extends ViewDataBinding {

    public final Guideline start;
    public final Guideline end;
    public final AppCompatImageView caption;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView subtitleView;
    public final AppCompatImageView textView;
    public final AppCompatTextView titleView;
    public final ProgressBar viewFocus;

    /**
     * All variables are boxed, so each one is null until something assigns it.
     */
    protected Integer pageCount;
    protected Boolean loading;
    protected Boolean enabled;
    protected View.OnClickListener secondaryClickListener;
    protected View.OnClickListener primaryClickListener;
    protected Integer iconRes;
    protected String subtitleText;
    protected Integer color;
    protected Integer textColor;
    protected String footer;
    protected String title;

    /**
     * The views arrive already resolved from the inflated root and are stored once, since every
     * view field is final. localFieldCount goes straight to ViewDataBinding as the number of
     * observable slots it reserves.
     */
    protected ItemContentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            Guideline start, Guideline end, AppCompatImageView caption, AppCompatTextView subtitle,
            AppCompatTextView subtitleView, AppCompatImageView textView, AppCompatTextView titleView,
            ProgressBar viewFocus) {
        super(bindingComponent, root, localFieldCount);
        this.start = start;
        this.end = end;
        this.caption = caption;
        this.subtitle = subtitle;
        this.subtitleView = subtitleView;
        this.textView = textView;
        this.titleView = titleView;
        this.viewFocus = viewFocus;
    }
}
