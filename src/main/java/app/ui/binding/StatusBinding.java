/*
 * Abstract binding for a status row made of two icons and two text views. It holds eight bindable
 * inputs: title, subtitle, spanned text, label, two Boolean visibility flags and two click
 * listeners. No setters are declared here. Subclasses read the protected fields when they bind,
 * and the Boolean flags may be null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class StatusBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView leftIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView rightIcon;
    @NonNull
    public final android.widget.TextView primaryText;
    @NonNull
    public final android.widget.TextView secondaryText;
    // variables
    @Bindable
    protected java.lang.String title;
    @Bindable
    protected java.lang.String subtitle;
    @Bindable
    protected java.lang.Boolean titleVisible;
    @Bindable
    protected android.text.Spanned spannedText;
    @Bindable
    protected java.lang.Boolean labelVisible;
    @Bindable
    protected java.lang.String label;
    @Bindable
    protected android.view.View.OnClickListener onSecondClick;
    @Bindable
    protected android.view.View.OnClickListener onFirstClick;
    /**
     * The view references are fixed at construction in the order left icon, right icon, primary
     * text, secondary text. Subclasses must pass their views in that order.
     */
    protected StatusBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull androidx.appcompat.widget.AppCompatImageView leftIcon
        , @NonNull androidx.appcompat.widget.AppCompatImageView rightIcon
        , @NonNull android.widget.TextView primaryText
        , @NonNull android.widget.TextView secondaryText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
