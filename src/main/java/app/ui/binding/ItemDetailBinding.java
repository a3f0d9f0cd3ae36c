/*
 * Holds the four views of an item detail row plus six bindable values that a subclass writes into
 * them. The constructor receives only views. Text, title, subtitle, the click listener and the two
 * Boolean flags stay null until their setters run.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final ImageView imageView;

    @Bindable
    protected String text;

    @Bindable
    protected View.OnClickListener clickListener;

    @Bindable
    protected String title;

    @NonNull
    public final AppCompatTextView subtitleView;

    @Bindable
    protected String subtitle;

    /**
     * Boxed Boolean, so null is a possible value; the subclass treats null the same as false when
     * it sets visibility.
     */
    @Bindable
    protected Boolean active;

    @Bindable
    protected Boolean checked;

    protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView titleView, AppCompatImageView iconView, ImageView imageView,
        AppCompatTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
    }
}
