/*
 * Pushes five poll-answer values onto a row layout through the data-binding rebind cycle. Each
 * setter stores its value in an inherited field, ORs a dirty bit, notifies listeners of the
 * matching id and requests a rebind. executeBindings later takes and clears the dirty flags under
 * the lock, then refreshes only the views whose inputs changed. setVariable routes generic
 * id-based assignments to the same setters, and hasPendingBindings reports whether a rebind is
 * still owed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binders.AnimatedViews;
import app.ui.models.DataBindingIds;
import visibility.VisibilityBinder;

/**
 * Binds a poll answer's response, votedCorrect, percentage, pollVote and voted onto an icon, two
 * text views and a progress bar. Dirty bits: 0x1 response, 0x2 votedCorrect, 0x4 percentage, 0x8
 * pollVote, 0x10 voted, 0x20 full rebind.
 */
public class ItemActionBinding extends ProgressCardBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public ItemActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects five views by their layout tags; no included layouts or id lookups
        // are involved, since both tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    private ItemActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0, (ImageView) views[1], (TextView) views[2], (TextView) views[3], (ProgressBar) views[4]);
        this.rootLayout = (ConstraintLayout) views[0];
        // Clearing each tag removes the binding marker that mapBindings relied on, so the views do
        // not look unbound later.
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.titleView.setTag(null);
        this.countView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view even if no setter
        // has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, which replaces the constructor's -1 with the full-rebind
            // bit alone.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object object, int i2) {
        // None of the bound values is observable, so a field-change callback never forces a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // A value of the wrong type throws ClassCastException. A null percentage throws
        // NullPointerException when it is unboxed for setPageCount.
        if (DataBindingIds.response == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (DataBindingIds.votedCorrect == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (DataBindingIds.percentage == variableId) {
            setPageCount((java.lang.Integer) variable);
        }
        else if (DataBindingIds.pollVote == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (DataBindingIds.voted == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            return false;
        }
        return true;
    }

    /**
     * Takes a primitive int, so the boxed Integer from setVariable is unboxed before this runs.
     */
    public void setPageCount(int count) {
        this.count = count;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingIds.percentage);
        super.requestRebind();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(DataBindingIds.pollVote);
        super.requestRebind();
    }

    public void setTitle(String title) {
        this.label = title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.response);
        super.requestRebind();
    }

    public void setLoading(Boolean loading) {
        this.checked = loading;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(DataBindingIds.voted);
        super.requestRebind();
    }

    public void setVisible(Boolean visible) {
        this.selected = visible;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.votedCorrect);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset in one locked step so a setter running meanwhile sets a
        // bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.label;
        java.lang.Boolean visible = this.selected;
        boolean visibleComputed = false;
        int count = this.count;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.Boolean loading = this.checked;
        boolean loadingComputed = false;

        // Each mask is the value's own bit plus 0x20, so a full rebind refreshes every view;
        // safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 0x22L) != 0) {
            visibleComputed = ViewDataBinding.safeUnbox(visible);
        }
        // The mask includes the percentage bit because the progress step below needs
        // loadingComputed too. Example: setPageCount alone leaves flags 0x4, and 0x34 & 0x4 is
        // non-zero, so the progress bar still gets the current loading value.
        if ((dirtyFlags & 0x34L) != 0) {
            loadingComputed = ViewDataBinding.safeUnbox(loading);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The content description is applied only on SDK level 4 or higher; the title text is
            // set regardless.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.icon.setContentDescription(title);
            }
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            AnimatedViews.setLoadingIcon(this.icon, visibleComputed);
        }
        // Only a change to voted or a full rebind touches countView's visibility; a percentage
        // change alone skips this step.
        if ((dirtyFlags & 0x30L) != 0) {
            VisibilityBinder.setShown(this.countView, loadingComputed);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            AnimatedViews.setPercentText(this.countView, count);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Runs on a voted, percentage or full-rebind change, passing both current values.
            // Example: setLoading(true) leaves flags 0x10, so this step and the visibility step
            // run while the percent text is left alone.
            AnimatedViews.setProgressAnimated(this.progressBar, loadingComputed, count);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                // Stays true from any setter call until the next executeBindings clears the flags.
                return true;
            }
        }
        return false;
    }

    static
    {
        includedLayouts = null;
        viewsWithIds = null;
    }

}
