/*
 * Holds the title, container, subtitle, detail and icon views of a profile layout, plus five bound
 * values for a subclass binding to set and read. The constructor only stores the views it is
 * given. The subtitle field here is a text view, while secondaryText, hint, label and caption are
 * plain Strings that stay null until set.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final AppCompatTextView detail;
    @NonNull
    public final ImageView icon;

    protected String hint;
    protected String label;
    protected String secondaryText;
    protected String caption;
    protected View.OnClickListener clickListener;

    protected ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView title, ConstraintLayout container, AppCompatTextView subtitle, AppCompatTextView detail, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.container = container;
        this.subtitle = subtitle;
        this.detail = detail;
        this.icon = icon;
    }
}
