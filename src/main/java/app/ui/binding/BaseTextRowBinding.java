package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Shared base for text rows. It holds the text stack view, and subclasses supply the title and
 * subtitle setters.
 */
public abstract class BaseTextRowBinding extends ViewDataBinding {

    public final LinearLayout textStack;

    protected String mSubtitle;
    protected String mTitle;


    protected BaseTextRowBinding(Object _component, View _root, int _localFieldCount, LinearLayout textStack) {
        super(_component, _root, _localFieldCount);
        this.textStack = textStack;
    }


    /**
     * Sets the variable value for {@code subtitle} to the new value.
     */
    public abstract void setSubtitle(String subtitle);

    /**
     * Sets the variable value for {@code title} to the new value.
     */
    public abstract void setTitle(String title);
}
