/*
 * Binds a selectable answer card. The checked flag shows or hides the image, the label sets the
 * status text and the image's content description, and the answer's closed state together with the
 * checked flag picks the status text color. Setters store into fields inherited from
 * CardBaseBinding, set a dirty bit and request a rebind, and executeBindings applies only the
 * affected views. A tap anywhere on the root layout passes the current answer to the action
 * callback.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.models.ColorRes;
import app.ui.models.DataBindingIds;
import app.ui.models.ViewIds;

import callback.ClickCallback;
import kotlin.Unit;
import post.viewstate.CompetitionAnswerViewState;
import kotlin.jvm.functions.Function1;
import ui.binding.ViewExtensionsKt;

public class ToggleItemBinding extends CardBaseBinding implements ClickCallback.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have ids but no bindings; the static block below fills it before any
     * instance is made.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    private final TextView statusText;
    private long dirtyFlags;

    public ToggleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Maps four views: the root, the image, the status text and the divider registered in
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every view update in executeBindings is gated on a mask that includes bit 0x10, so
            // this bit alone redoes every view.
            this.dirtyFlags = 16L;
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
        if (DataBindingIds.selectedAnswer == variableId) {
            // Values of the wrong type throw ClassCastException at the casts, and unknown ids
            // return false.
            setChecked((Boolean)variable);
        } else if (DataBindingIds.response == variableId) {
            setLabel((String)variable);
        } else if (DataBindingIds.competitionVote == variableId) {
            setOnAction((Function1<CompetitionAnswerViewState, Unit>)variable);
        } else if (DataBindingIds.competitionAnswerViewState == variableId) {
            setItem((CompetitionAnswerViewState)variable);
        } else {
            updated = false;
        }
        return updated;
    }

    public void setItem(CompetitionAnswerViewState answerViewState) {
        this.item = answerViewState;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(DataBindingIds.competitionAnswerViewState);
        super.requestRebind();
    }

    public void setOnAction(Function1<CompetitionAnswerViewState, Unit> action) {
        this.clickHandler = action;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(DataBindingIds.competitionVote);
        super.requestRebind();
    }

    public void setLabel(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(DataBindingIds.response);
        super.requestRebind();
    }

    public void setChecked(Boolean isChecked) {
        // Stores into expanded, which controls the image's visibility and the text color of an
        // open item.
        this.expanded = isChecked;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(DataBindingIds.selectedAnswer);
        super.requestRebind();
    }

    @Override
    public final void onClick(int callbackId, View view) {
        // Every callback id invokes the same action with the current answer, which may be null;
        // only id 1 is wired, on the root layout.
        CompetitionAnswerViewState item = this.item;
        Function1<CompetitionAnswerViewState, Unit> cb = this.clickHandler;
        boolean hasCallback = cb != null;
        if (hasCallback) {
            cb.invoke(item);
        }
    }

    @Override
    protected void executeBindings() {
        long localFlags;
        synchronized (this) {
            localFlags = this.dirtyFlags;
            // Taken and cleared under the lock so that setter calls made during binding stay
            // pending.
            this.dirtyFlags = 0L;
        }
        // Dirty bits: 0x1 selectedAnswer, 0x2 response, 0x4 competitionVote, 0x8 answer view state, 0x10 full rebind.
        Boolean expandedValue = this.expanded;
        String subtitle = this.subtitle;
        CompetitionAnswerViewState item = this.item;
        boolean expanded;
        // On a selected-answer change or a full rebind, unbox the checked flag, with null counting
        // as false.
        if ((localFlags & 0x11L) != 0L) {
            expanded = ViewDataBinding.safeUnbox(expandedValue);
            if ((localFlags & 0x80L) != 0L) {
                localFlags |= expanded ? 64L : 32L;
            }
        } else {
            expanded = false;
        }
        boolean closed;
        if ((localFlags & 0x19L) != 0L) {
            // A null answer counts as open.
            closed = item != null ? item.getClosed() : false;
            if ((localFlags & 0x19L) != 0L) {
                // Records the open case as bit 0x80, which the color step below tests.
                localFlags |= closed ? 256L : 128L;
            }
        } else {
            closed = false;
        }
        int openColor;
        if ((localFlags & 0x80L) != 0L) {
            // Re-read here because a pass caused only by setItem (bit 0x8) skips the first
            // unboxing and leaves expanded false; this way an open answer still gets the color for
            // the current checked state.
            expanded = ViewDataBinding.safeUnbox(expandedValue);
            localFlags |= expanded ? 64L : 32L;
            // Open answers use the accent color when checked and the primary text color when not.
            openColor = ViewDataBinding.getColorFromResource(this.statusText, expanded ? ColorRes.accent : ColorRes.text_primary);
        } else {
            openColor = 0;
        }
        // Closed answers always use the inactive text color; for example, a closed answer with
        // checked true still gets text_inactive. The value 0 is never applied, because the setter
        // below uses the same mask.
        int textColor = (localFlags & 0x19L) != 0L
                ? closed ? ViewDataBinding.getColorFromResource(this.statusText, ColorRes.text_inactive) : openColor
                : 0;
        if ((localFlags & 0x12L) != 0L) {
            // The subtitle also serves as the image's content description on builds at SDK 4 or
            // later.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription((CharSequence)subtitle);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, subtitle);
        }
        if ((localFlags & 0x11L) != 0L) {
            ViewExtensionsKt.setImageVisible(this.imageView, expanded);
        }
        if ((localFlags & 0x10L) != 0L) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((localFlags & 0x19L) != 0L) {
            this.statusText.setTextColor(textColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    static {
        // Places the divider at array slot 3, which the private constructor passes to the base
        // class.
        ToggleItemBinding.sViewsWithIds.put(ViewIds.divider, 3);
    }

    private ToggleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] arrobject) {
        super(bindingComponent, view, 0, (ImageView)arrobject[1], (View)arrobject[3]);
        // invalidateAll at the end of this constructor overwrites this value.
        this.dirtyFlags = -1L;
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout)arrobject[0];
        this.rootLayout.setTag(null);
        this.statusText = (TextView)arrobject[2];
        this.statusText.setTag(null);
        this.setRootTag(view);
        // Uses callback id 1, but onClick ignores the id, so any id would behave the same.
        this.clickListener = new ClickCallback(this, 1);
        this.invalidateAll();
    }
}
