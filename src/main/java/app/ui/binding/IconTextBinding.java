/*
 * Abstract binding for a reaction tab layout that holds an icon view, a label view and a bindable
 * ReactionType. The static inflate methods create it from R.layout.reactions_tab_layout without
 * attaching it to a parent, and subclasses implement setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytario.tourmalet.R;

public abstract class IconTextBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView label;
    // variables
    @Bindable
    protected app.feed.model2.ReactionType mViewModel;
    protected IconTextBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.ImageView icon
        , @NonNull android.widget.TextView label
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.label = label;
    }
    public abstract void setViewModel(@Nullable app.feed.model2.ReactionType ViewModel);
    /**
     * Uses the default DataBindingComponent and delegates to inflateWithComponent.
     */
    @NonNull
    public static IconTextBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IconTextBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The parent is null and attach is false, so the caller must add the returned root view
        // itself. The cast succeeds only if the layout's binding class extends IconTextBinding.
        return (IconTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.reactions_tab_layout, null, false, bindingComponent);
    }
}
