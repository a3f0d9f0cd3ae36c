/*
 * Abstract binding for a single CheckBox with two bindable inputs, text and checked. Concrete
 * subclasses have to implement both setters and read these protected fields when they bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.CheckBox checkBox;
    // variables
    @Bindable
    protected java.lang.String text;
    @Bindable
    protected java.lang.Boolean checked;
    /**
     * The checkBox view is fixed at construction. The local field count is passed straight to
     * ViewDataBinding.
     */
    protected CheckBoxBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.CheckBox checkBox
        ) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
    }
    public abstract void setText(@Nullable java.lang.String Text);
    public abstract void setChecked(@Nullable java.lang.Boolean Checked);
}
