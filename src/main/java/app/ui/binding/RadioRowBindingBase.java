package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views and variables of a two-option radio row. The five views are final and set once
 * by the constructor, so a subclass must pass all of them.
 */
public abstract class RadioRowBindingBase extends ViewDataBinding {
    // views
    @NonNull public final android.widget.TextView primaryLabel;
    @NonNull public final android.widget.RadioButton primaryButton;
    @NonNull public final android.widget.TextView secondaryLabel;
    @NonNull public final android.widget.RadioButton secondaryButton;
    @NonNull public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // fields
    protected java.lang.String Title;
    protected java.lang.String Subtitle;
    protected boolean PrimarySelected;
    protected boolean SecondarySelected;
    protected boolean PrimaryEnabled;
    protected boolean SecondaryEnabled;
    protected android.view.View.OnClickListener PrimaryListener;
    protected android.view.View.OnClickListener SecondaryListener;
    /**
     * The primitive fields start as false or 0, but Visible may be null.
     */
    protected java.lang.Boolean Visible;
    protected int ColorPrimary;
    protected int ColorSecondary;

    protected RadioRowBindingBase(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView primaryLabel
            , android.widget.RadioButton primaryButton
            , android.widget.TextView secondaryLabel
            , android.widget.RadioButton secondaryButton
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryLabel = primaryLabel;
        this.primaryButton = primaryButton;
        this.secondaryLabel = secondaryLabel;
        this.secondaryButton = secondaryButton;
        this.rootLayout = rootLayout;
    }

}
