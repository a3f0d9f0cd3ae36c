/*
 * Data binding for a footer row with three variables, each with its own dirty bit: 0x1 for text,
 * 0x2 for checkboxVisible and 0x4 for subscriptionClick, plus 0x8 set by invalidateAll. Each
 * setter stores the value, sets the bit and requests a rebind. executeBindings snapshots and
 * clears the bits, then updates only the views whose mask matches.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.BindingVariables;

/**
 * Binds view_holder_footer: the text, the checkbox shown when checkboxVisible is true, and the
 * subscriptionClick listener on the row, as SubscriptionCardModel sets them.
 */
public class ViewHolderFooterBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    public final CheckBox checkbox;
    public final TextView textView;
    protected String text;
    protected Boolean checkboxVisible;
    protected View.OnClickListener subscriptionClick;
    /**
     * All bits are set at first; the constructor's invalidateAll then leaves just 0x8, which every
     * mask in executeBindings includes.
     */
    private long dirtyFlags = -1L;

    public ViewHolderFooterBinding(DataBindingComponent bindingComponent, View root) {
        // Slots: 0 root, 1 checkbox, 2 text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewHolderFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkbox = (CheckBox) bindings[1];
        this.checkbox.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in each of the masks 0x9, 0xa and 0xc, so a full invalidation rewrites the
            // text, the visibility and the listener.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Handles the three ids and returns false for any other. A value of the wrong type throws
        // ClassCastException at the cast.
        if (BindingVariables.text == variableId) {
            setText((String) variable);
        } else if (BindingVariables.checkboxVisible == variableId) {
            setCheckboxVisible((Boolean) variable);
        } else if (BindingVariables.subscriptionClick == variableId) {
            setSubscriptionClick((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.text);
        super.requestRebind();
    }

    public void setCheckboxVisible(Boolean checkboxVisible) {
        this.checkboxVisible = checkboxVisible;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.checkboxVisible);
        super.requestRebind();
    }

    public void setSubscriptionClick(View.OnClickListener subscriptionClick) {
        this.subscriptionClick = subscriptionClick;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.subscriptionClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are copied and reset under the lock, so a setter that runs during the pass
            // sets its bit again for the next one.
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.textView.setText(text);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Only Boolean.TRUE shows the checkbox; null and false both hide it with GONE, so it
            // takes no space. Example: setCheckboxVisible(null) sets 0x2, 0x2 & 0xa is nonzero,
            // and the checkbox becomes GONE.
            this.checkbox.setVisibility(Boolean.TRUE.equals(checkboxVisible) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The listener goes on the whole row, not on the checkbox. It is set for bit 0x4 or
            // 0x8, and a null listener is passed through as is.
            this.rootLayout.setOnClickListener(subscriptionClick);
        }
    }
}
