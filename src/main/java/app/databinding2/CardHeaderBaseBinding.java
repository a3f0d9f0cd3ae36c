/*
 * Holds the views of a card header layout as final references, plus six bound values for the
 * concrete binding to fill in. The constructor only stores the views it is given. The subclass
 * writes these protected fields in its setters and reads them back when it pushes values onto the
 * views.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardHeaderBaseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatTextView primaryText;
    @NonNull
    public final AppCompatTextView secondaryText;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;

    /**
     * Each value stays null until its setter runs.
     */
    protected String subtitle;
    protected View.OnClickListener clickListener;
    protected String heading;
    protected String hint;
    protected Boolean checked;
    protected Boolean badgeVisible;

    protected CardHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, AppCompatTextView primaryText, AppCompatTextView secondaryText, ImageView leftIcon, ImageView rightIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }
}
