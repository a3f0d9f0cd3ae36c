/*
 * Abstract ViewDataBinding base that holds a string, a click listener and two final views for a
 * subclass to bind; ClickableTextBinding writes these fields and copies them onto the views.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextBindingBase extends ViewDataBinding {

    @Nullable
    protected String text;
    @Nullable
    protected View.OnClickListener clickListener;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView labelView;

    /**
     * localFieldCount goes straight to ViewDataBinding. Both views are final, so a subclass must
     * supply them when it is constructed.
     */
    protected TextBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, AppCompatTextView labelView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.labelView = labelView;
    }

}
