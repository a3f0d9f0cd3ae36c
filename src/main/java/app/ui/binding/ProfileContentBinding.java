package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views and the variables that subclasses bind. mSelected is a boxed Boolean, so it can
 * be null as well as true or false.
 */
public abstract class ProfileContentBinding extends ViewDataBinding {
    public final TextView counterView;
    public final AppCompatImageView avatarView;
    public final TextView labelView;
    protected String mTitle;

    protected String mSubtitle;

    protected Boolean mSelected;

    protected String mLabel;

    protected View.OnClickListener mClickListener;

    /**
     * _localFieldCount is the number of observed sources the subclass registers.
     */
    protected ProfileContentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView counterView, AppCompatImageView avatarView, TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.counterView = counterView;
        this.avatarView = avatarView;
        this.labelView = labelView;
    }

    public abstract void setSubtitle(String subtitle);

    public abstract void setTitle(String title);

    public abstract void setLabel(String label);

    public abstract void setSelected(Boolean selected);

    public abstract void setClickListener(View.OnClickListener clickListener);
}
