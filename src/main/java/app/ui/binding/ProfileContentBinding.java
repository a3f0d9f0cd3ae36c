package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views and the variables that subclasses bind. mEnabled is a boxed Boolean, so it can
 * be null as well as true or false.
 */
public abstract class ProfileContentBinding extends ViewDataBinding {
    public final TextView counterView;
    public final AppCompatImageView avatarView;
    public final TextView labelView;
    protected String mName;

    protected String mSubtitle;

    protected Boolean mEnabled;

    protected String mCaption;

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

}
