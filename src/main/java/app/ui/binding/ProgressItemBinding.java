/*
 * Binds a progress row that shows a subtitle, an icon, a percentage label and a triangle progress
 * view, with a click listener on the root. Five setters store into fields inherited from
 * ProgressBaseBinding, mark a dirty bit and request a rebind. executeBindings then applies only
 * the views whose bits, or the full-rebind bit 0x20, are set. The highlighted flag picks the label
 * color, the active flag shows or hides the label, and both feed the themed icon.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import visibility.VisibilityBinder;
import app.binders.AnimatedViews;
import app.ui.models.ColorRes;
import app.ui.models.DataBindingIds;

import com.cytario.tourmalet.socialfeature.ui.view.widget.TriangleProgressView;

public class ProgressItemBinding extends ProgressBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final TextView subtitleText;
    private long dirtyFlags;

    public ProgressItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Maps five views; the private constructor reads slots 0 to 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, because every mask in executeBindings includes 0x20,
            // so this alone redoes all views.
            this.dirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean updated = true;
        // Each id casts to its setter's type; the percentage value is unboxed on its way into
        // setProgress, so a null there throws NullPointerException.
        if (DataBindingIds.response == variableId) {
            setSubtitle((String)variable);
        } else if (DataBindingIds.quizVote == variableId) {
            setClickListener((View.OnClickListener)variable);
        } else if (DataBindingIds.percentage == variableId) {
            setProgress((Integer)variable);
        } else if (DataBindingIds.voted == variableId) {
            setActive((Boolean)variable);
        } else if (DataBindingIds.correct == variableId) {
            setHighlighted((Boolean)variable);
        } else {
            updated = false;
        }
        return updated;
    }

    public void setHighlighted(Boolean active) {
        // Stores into the active field, which executeBindings reads as activeFlag for the label
        // color and the icon.
        this.active = active;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(DataBindingIds.correct);
        super.requestRebind();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(DataBindingIds.percentage);
        super.requestRebind();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(DataBindingIds.quizVote);
        super.requestRebind();
    }

    public void setSubtitle(String caption) {
        this.caption = caption;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(DataBindingIds.response);
        super.requestRebind();
    }

    public void setActive(Boolean visible) {
        // Stores into the visible field, which controls the label's visibility and the icon.
        this.visible = visible;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(DataBindingIds.voted);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localFlags;
        synchronized (this) {
            // Taken and cleared under the lock so that setter calls made during binding stay
            // pending for the next pass.
            localFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Dirty bits: 0x1 response, 0x2 quiz vote, 0x4 percentage, 0x8 voted, 0x10 correct, 0x20 full rebind.
        String caption = this.caption;
        View.OnClickListener clickListener = this.clickListener;
        int progress = this.progress;
        Boolean visible = this.visible;
        Boolean active = this.active;
        boolean activeFlag = false;
        boolean visibleFlag = false;
        int colorRes = 0;
        int algnRes = 0;
        // Covers voted, correct or a full rebind; safeUnbox turns a null Boolean into false, so
        // unset flags behave as false.
        if ((localFlags & 0x38L) != 0L) {
            visibleFlag = ViewDataBinding.safeUnbox(visible);
            activeFlag = ViewDataBinding.safeUnbox(active);
            if ((localFlags & 0x30L) != 0L) {
                int stateBit = activeFlag ? 128 : 64;
                localFlags |= (long)stateBit;
            }
            if ((localFlags & 0x30L) != 0L) {
                // Highlighted labels use the primary text color and others the inactive one;
                // algnRes holds the resolved color, not the resource id.
                colorRes = activeFlag ? ColorRes.text_primary : ColorRes.text_inactive;
                algnRes = ViewDataBinding.getColorFromResource(this.labelView, colorRes);
            }
        }
        // The click listener is reapplied only when it changed or on a full rebind, and a null
        // listener clears any previous one.
        if ((localFlags & 0x22L) != 0L) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((localFlags & 0x21L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, caption);
            // The subtitle also serves as the icon's content description on builds at SDK 4 or
            // later.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.iconView.setContentDescription((CharSequence)caption);
            }
        }
        if ((localFlags & 0x38L) != 0L) {
            // Depends on both flags, so it reruns when either voted or correct changes.
            AnimatedViews.setThemedIcon(this.iconView, visibleFlag, activeFlag);
        }
        if ((localFlags & 0x30L) != 0L) {
            this.labelView.setTextColor(algnRes);
        }
        if ((localFlags & 0x28L) != 0L) {
            // Driven by the value stored through setActive, and reapplied when that changes or on
            // a full rebind.
            VisibilityBinder.bindVisibilityGone(this.labelView, visibleFlag);
        }
        if ((localFlags & 0x24L) != 0L) {
            // The same progress value drives both the label text and the triangle view, so the two
            // always change together.
            AnimatedViews.setPercentText(this.labelView, progress);
            this.progressView.setProgress(progress);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    private ProgressItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] arrobject) {
        // Slot 2 is the icon, 4 the label and 1 the progress view; 0 is the root and 3 the
        // subtitle.
        super(bindingComponent, view, 0, (ImageView)arrobject[2], (TextView)arrobject[4], (TriangleProgressView)arrobject[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)arrobject[0];
        this.rootLayout.setTag(null);
        this.subtitleText = (TextView)arrobject[3];
        this.subtitleText.setTag(null);
        this.iconView.setTag(null);
        this.labelView.setTag(null);
        this.progressView.setTag(null);
        this.setRootTag(view);
        // Schedules the first full pass, which sets every view.
        this.invalidateAll();
    }
}
