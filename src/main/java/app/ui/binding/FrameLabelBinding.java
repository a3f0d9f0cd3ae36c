/*
 * Binds a FrameLayout with one TextView to two values: a label string and a callback that takes a
 * String. Both setters mark their own bit and request a rebind. Any pending bit makes
 * executeBindings pass both current values to AnswerTextBindingsKt.setPollAnswerText, so the text
 * and its callback are always applied together.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.models.DataBindingIds;
import ui.binding.AnswerTextBindingsKt;

public class FrameLabelBinding extends FrameBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.FrameLayout frameLayout;
    private final android.widget.TextView labelView;

    private long mDirtyFlags = -1;


    public FrameLabelBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the FrameLayout root and 1 is the label TextView. There are no includes
        // and no views found by id alone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FrameLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.labelView = (android.widget.TextView) bindings[1];
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit, beyond the two setter bits 0x1 and 0x2.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int error, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object variableValue) {
        boolean variableSet = true;
        // answerDetail sets the label and onLinkTapped sets the callback; other ids return false.
        if (DataBindingIds.answerDetail == variable) {
            setLabel((String) variableValue);
        } else if (DataBindingIds.onLinkTapped == variable) {
            // The cast checks only that the value is a Function1. Its type arguments are erased
            // and not verified here.
            setEntries((kotlin.jvm.functions.Function1<String, kotlin.Unit>) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.answerDetail);
        super.requestRebind();
    }

    public void setEntries(@Nullable kotlin.jvm.functions.Function1<String, kotlin.Unit> Entries) {
        this.entries = Entries;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.onLinkTapped);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String labelValue = this.label;
        kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit> onSelectedValue = this.entries;

        // 0x7 covers both setter bits and the full-rebind bit. Example: setEntries alone leaves
        // 0x2, which still passes this test, so the text is rebound with the stored label.
        if ((dirtyFlags & 0x7) != 0L) {
            AnswerTextBindingsKt.setPollAnswerText(labelView, labelValue, onSelectedValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
