/*
 * Abstract binding for a toolbar with a badge, a back button, an avatar, title and subtitle views,
 * and a logo. It holds twelve bindable inputs: four click listeners, four Boolean show flags, and
 * the menu, subtitle, title and hint strings. Subclasses read these protected fields when they
 * bind, and the boxed Booleans may be null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView badge;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView avatar;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.ImageView logo;
    @NonNull
    public final android.widget.ImageButton backButton;
    // variables
    @Bindable
    protected android.view.View.OnClickListener onShareClick;
    @Bindable
    protected android.view.View.OnClickListener onSearchClick;
    @Bindable
    protected android.view.View.OnClickListener onMoreClick;
    @Bindable
    protected java.lang.String menuText;
    @Bindable
    protected java.lang.Boolean showSearch;
    @Bindable
    protected java.lang.Boolean showShare;
    @Bindable
    protected java.lang.Boolean showMore;
    @Bindable
    protected android.view.View.OnClickListener onBackClick;
    @Bindable
    protected java.lang.String subtitle;
    @Bindable
    protected java.lang.String titleText;
    @Bindable
    protected java.lang.String hint;
    @Bindable
    protected java.lang.Boolean showBack;
    /**
     * The parameter order (badge, back button, avatar, title, subtitle, logo) differs from the
     * order of the field declarations. Subclasses must pass their views in this parameter order.
     */
    protected ToolbarBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.ImageView badge
        , @NonNull android.widget.ImageButton backButton
        , @NonNull androidx.appcompat.widget.AppCompatImageView avatar
        , @NonNull android.widget.TextView titleView
        , @NonNull android.widget.TextView subtitleView
        , @NonNull android.widget.ImageView logo
        ) {
        super(bindingComponent, root, localFieldCount);
        this.badge = badge;
        this.backButton = backButton;
        this.avatar = avatar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.logo = logo;
    }
}
