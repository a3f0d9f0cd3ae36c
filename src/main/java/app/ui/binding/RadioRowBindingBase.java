/*
 * Abstract data-binding base for a row with two labelled radio buttons. It keeps references to the
 * five views, fixed once in the constructor, and declares the protected fields that a subclass
 * binding fills and binds to them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioRowBindingBase extends ViewDataBinding {
    // views
    @NonNull public final android.widget.TextView primaryLabel;
    @NonNull public final android.widget.RadioButton primaryButton;
    @NonNull public final android.widget.TextView secondaryLabel;
    @NonNull public final android.widget.RadioButton secondaryButton;
    @NonNull public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // fields
    protected java.lang.String title;
    protected java.lang.String subtitle;
    protected boolean primaryChecked;
    protected boolean secondaryChecked;
    protected boolean primaryExpanded;
    protected boolean secondaryExpanded;
    protected android.view.View.OnClickListener primaryListener;
    protected android.view.View.OnClickListener secondaryListener;
    /**
     * The primitive fields start as false or 0, but enabled may be null.
     */
    protected java.lang.Boolean enabled;
    protected int primaryColor;
    protected int secondaryColor;

    protected RadioRowBindingBase(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView primaryLabel
            , android.widget.RadioButton primaryButton
            , android.widget.TextView secondaryLabel
            , android.widget.RadioButton secondaryButton
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        // localFieldCount is handed to ViewDataBinding, which sizes its table of observed fields
        // from it.
        super(bindingComponent, root, localFieldCount);
        this.primaryLabel = primaryLabel;
        this.primaryButton = primaryButton;
        this.secondaryLabel = secondaryLabel;
        this.secondaryButton = secondaryButton;
        this.rootLayout = rootLayout;
    }

}
