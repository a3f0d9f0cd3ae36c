/*
 * Binds a label layout from three nullable inputs: a title string, a checked flag and a link
 * callback. Each setter stores its value, records one bit in mDirtyFlags under the object lock and
 * requests a rebind. executeBindings later snapshots and clears those bits. If any bit is set, it
 * passes all three values in one call to AnswerTextBindingsKt.setQuizAnswerText on the text view.
 * setVariable rejects unknown variable ids.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.models.DataBindingIds;
import kotlin.Unit;
import ui.binding.AnswerTextBindingsKt;

public class LabelBinding extends ToggleBinding {
    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, but the constructor's invalidateAll immediately replaces it with
     * 0x8, the full-refresh bit.
     */
    private long mDirtyFlags = -1L;
    @androidx.annotation.NonNull

    private final FrameLayout containerView;
    @androidx.annotation.NonNull
    private final TextView labelView;

    public LabelBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills a two-slot array from root: slot 0 is the container and slot 1 is the
        // text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }

    private LabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.containerView = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tag that located this view in the layout.
        this.containerView.setTag(null);
        this.labelView = (android.widget.TextView) bindings[1];
        this.labelView.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views show the initial null and false values before any
        // setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies outside the setter bits 0x1, 0x2 and 0x4 but inside the 0xf mask in
            // executeBindings, so a full invalidation still rebinds the label.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the full-refresh bit, means executeBindings has not yet
            // consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // A value of the wrong type throws ClassCastException; any other id returns false and
        // changes nothing.
        boolean variableSet = true;
        if (DataBindingIds.answerDetail == variableId) {
            // The answerDetail id is routed to setTitle, which stores into errorMessage.
            setTitle((String) variable);
        } else if (DataBindingIds.correct == variableId) {
            setChecked((Boolean) variable);
        } else if (DataBindingIds.onLinkTapped == variableId) {
            setSelectionListener((kotlin.jvm.functions.Function1<String, Unit>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@androidx.annotation.Nullable String Title) {
        this.errorMessage = Title;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and clear, so a
            // change made during a bind is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.answerDetail);
        super.requestRebind();
    }

    public void setChecked(@androidx.annotation.Nullable Boolean Checked) {
        this.isLoaded = Checked;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.correct);
        super.requestRebind();
    }

    public void setSelectionListener(@androidx.annotation.Nullable kotlin.jvm.functions.Function1<String, Unit> SelectionListener) {
        this.onChangeCallback = SelectionListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingIds.onLinkTapped);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is nothing to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.errorMessage;
        java.lang.Boolean checked = this.isLoaded;
        kotlin.jvm.functions.Function1<String, Unit> selectionListener = this.onChangeCallback;

        long bindingFlags = dirtyFlags & 0xfL;
        // safeUnbox turns a null checked value into false; when no bit is set the value is not
        // used.
        boolean checkedValue = bindingFlags != 0 ? ViewDataBinding.safeUnbox(checked) : false;
        if (bindingFlags != 0) {
            // All three values go to the adapter together, so changing any one of them reapplies
            // the text, the checked state and the link callback.
            AnswerTextBindingsKt.setQuizAnswerText(this.labelView, checkedValue, title, selectionListener);
        }
    }
}
