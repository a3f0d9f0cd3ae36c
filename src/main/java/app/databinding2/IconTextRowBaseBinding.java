/*
 * Holds the icon, title and action-row views of a row layout, plus four bound values for a
 * subclass to fill; the constructor only stores the views. UserTitleBinding writes the protected
 * fields in its setters and reads them back in executeBindings, storing a name in title and a user
 * title in subtitle.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextRowBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final LinearLayout actionRow;

    protected String subtitle;
    protected String title;
    protected Boolean enabled;
    protected View.OnClickListener clickListener;

    protected IconTextRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftIcon, ImageView rightIcon, AppCompatTextView titleText, LinearLayout actionRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.actionRow = actionRow;
    }
}
