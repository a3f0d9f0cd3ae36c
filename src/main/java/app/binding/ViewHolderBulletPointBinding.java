/*
 * Data binding for a bullet row with two variables. Each setter stores a value, sets its dirty bit
 * and requests a rebind. executeBindings copies and clears the bits under the lock, then rewrites
 * only the views whose bits are set. Bit 0x1 is text, 0x2 is position and 0x4 is the invalidateAll
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytario.tourmalet.R;
import ui.BindingVariables;

/**
 * Binds view_holder_bullet_point: a bullet for the row at its position, and its text, as BulletPointEpoxyModel sets them.
 */
public class ViewHolderBulletPointBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    public final TextView positionView;
    public final TextView textView;
    protected String text;
    protected Integer position;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4, which
     * still rewrites both views.
     */
    private long dirtyFlags = -1L;

    public ViewHolderBulletPointBinding(DataBindingComponent bindingComponent, View root) {
        // Slots: 0 root, 1 position, 2 text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewHolderBulletPointBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.positionView = (TextView) bindings[1];
        this.positionView.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 appears in both masks, 0x6 and 0x5, so a full invalidation rewrites both the
            // position and the text.
            dirtyFlags = 0x4L;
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
        // Returns true only for the text and position ids. The casts throw ClassCastException if a
        // value of another type arrives.
        if (BindingVariables.text == variableId) {
            setText((String) variable);
        } else if (BindingVariables.position == variableId) {
            setPosition((Integer) variable);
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

    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.position);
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
            // Bits are copied and cleared under the lock, so a setter running during the pass
            // marks its bit again for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Only whether position is null matters: any non-null value shows the bullet_point
            // string, and null clears the text. Example: after setPosition(3), 0x2 & 0x6 is
            // nonzero so this runs, while 0x2 & 0x5 is zero so textView is left alone.
            this.positionView.setText(position == null ? null : getRoot().getContext().getString(R.string.bullet_point));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // This runs for 0x1 or the full-rebind bit 0x4; a null text clears the view.
            this.textView.setText(text);
        }
    }
}
