/*
 * Binds one competition answer row: the item drives the date line, the badge text and tint,
 * whether the action button is shown and enabled, and the checkbox state, while three listener
 * objects route clicks and check changes back to callbacks supplied by the caller. Each setter
 * stores its value, sets a bit in dirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the monitor and touches only the views whose bits are set. The
 * listeners are attached on the full-rebind pass and read the current item and callback fields
 * when an event happens, so replacing a callback needs no view update.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import visibility.VisibilityBinder;
import app.ui.models.ColorRes;
import app.ui.models.DataBindingIds;
import app.ui.models.StringRes;
import callback.CheckedChangeHandler;
import callback.ClickCallback;
import kotlin.Unit;
import post.viewstate.CompetitionAnswerViewState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.binding.ViewExtensionsKt;

public class CheckableRowBinding extends CheckableButtonBinding implements ClickCallback.Listener, CheckedChangeHandler.CheckedChangeCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView firstText;
    private final TextView secondText;
    private final TextView badgeText;
    /**
     * Attached to the action button; it reports callback id 2 to onClick.
     */
    private final View.OnClickListener onRowClick;
    private final CompoundButton.OnCheckedChangeListener onCheckedListener;
    /**
     * Attached to the first text; it reports callback id 1, which invokes the callback set through
     * setOnSecondaryClick.
     */
    private final View.OnClickListener onTitleClick;
    /**
     * Pending-update bits guarded by this object's monitor; zero means the views already match the
     * fields.
     */
    private long dirtyFlags;

    public CheckableRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Looks up six views from the layout; the private constructor below reads array slots 0 to
        // 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the full-rebind bit 0x10 alone makes
            // executeBindings redo every view, since both of its masks include it.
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
        // A value of the wrong class fails with ClassCastException at the cast, and an unknown id
        // falls through and returns false so the caller can tell this layout has no such variable.
        if (DataBindingIds.competitionSubmitVote == variableId) {
            setOnPrimaryClick((Function1<CompetitionAnswerViewState, Unit>)variable);
        } else if (DataBindingIds.competitionOpenTermsLink == variableId) {
            setOnSecondaryClick((Function1<CompetitionAnswerViewState, Unit>)variable);
        } else if (DataBindingIds.competitionCheckTermsRead == variableId) {
            setOnCheckedAction((Function2<CompetitionAnswerViewState, Boolean, Unit>)variable);
        } else if (DataBindingIds.competitionAnswerViewState == variableId) {
            setItem((CompetitionAnswerViewState)variable);
        } else {
            updated = false;
        }
        return updated;
    }

    public void setItem(CompetitionAnswerViewState item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x8 marks the item as changed; executeBindings reads it through mask 0x18.
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(DataBindingIds.competitionAnswerViewState);
        super.requestRebind();
    }

    public void setOnCheckedAction(Function2<CompetitionAnswerViewState, Boolean, Unit> checkedAction) {
        this.onCheckedAction = checkedAction;
        synchronized (this) {
            // executeBindings clears bit 0x4 without doing any view work, because the checked
            // listener reads this field only when the box changes; the same holds for bits 0x2 and
            // 0x1 below.
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(DataBindingIds.competitionCheckTermsRead);
        super.requestRebind();
    }

    public void setOnSecondaryClick(Function1<CompetitionAnswerViewState, Unit> secondaryAction) {
        this.onLongClickAction = secondaryAction;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(DataBindingIds.competitionOpenTermsLink);
        super.requestRebind();
    }

    public void setOnPrimaryClick(Function1<CompetitionAnswerViewState, Unit> primaryAction) {
        this.onClickAction = primaryAction;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(DataBindingIds.competitionSubmitVote);
        super.requestRebind();
    }

    @Override
    public final void onClick(int callbackId, View view) {
        // Id 2 comes from the action button and id 1 from the first text; any other id does
        // nothing.
        switch (callbackId) {
            case 2: {
                // The fields are read at click time, so the callback gets the item current at that
                // moment, which may be null.
                CompetitionAnswerViewState item = this.item;
                Function1<CompetitionAnswerViewState, Unit> cb = this.onClickAction;
                boolean hasCallback = cb != null;
                if (hasCallback) {
                    cb.invoke(item);
                }
                break;
            }
            case 1: {
                CompetitionAnswerViewState item2 = this.item;
                Function1<CompetitionAnswerViewState, Unit> cb = this.onLongClickAction;
                boolean hasCallback = cb != null;
                if (hasCallback) {
                    cb.invoke(item2);
                }
                break;
            }
        }
    }

    @Override
    public final void handleCheckedChange(int callbackId, CompoundButton compoundButton, boolean isChecked) {
        // Ignores callbackId because the checkbox listener with id 3 is the only one routed here;
        // isChecked is passed on boxed as a Boolean.
        CompetitionAnswerViewState item = this.item;
        Function2<CompetitionAnswerViewState, Boolean, Unit> cb = this.onCheckedAction;
        boolean hasCallback = cb != null;
        if (hasCallback) {
            cb.invoke(item, isChecked);
        }
    }

    @Override
    protected void executeBindings() {
        long localFlags;
        synchronized (this) {
            // The snapshot and the clear happen together under the lock, so a setter that runs
            // while views are being updated leaves its bit for the next pass instead of losing it.
            localFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Dirty bits: 0x1 primary click, 0x2 secondary click, 0x4 checked action, 0x8 item, 0x10 full rebind.
        CompetitionAnswerViewState item = this.item;
        // Non-zero when the item changed or on a full rebind; only then are the item's values read
        // and the badge color resolved.
        long itemFlags = localFlags & 0x18L;
        String date;
        boolean enabled;
        boolean closed;
        boolean selected;
        boolean pending;
        boolean notClosed;
        boolean notSelected;
        int badgeColor;
        if (itemFlags != 0L) {
            // A null item is treated as open, unselected, not expired and disabled, with no date,
            // so showButton then comes out true.
            if (item != null) {
                date = item.getDateTimeText();
                enabled = item.getEnabled();
                closed = item.getClosed();
                selected = item.getSelected();
                pending = item.isExpired();
            } else {
                date = null;
                pending = false;
                enabled = false;
                closed = false;
                selected = false;
            }
            notClosed = !closed;
            notSelected = !selected;
            if (itemFlags != 0L) {
                localFlags |= notClosed ? 256L : 128L;
            }
            if ((localFlags & 0x18L) != 0L) {
                localFlags |= notSelected ? 64L : 32L;
            }
            // An open item tints the badge with the accent color and a closed one with the
            // inactive background color.
            badgeColor = notClosed
                    ? ViewDataBinding.getColorFromResource(this.badgeText, ColorRes.accent)
                    : ViewDataBinding.getColorFromResource(this.badgeText, ColorRes.background_inactive);
        } else {
            date = null;
            pending = false;
            enabled = false;
            badgeColor = 0;
            closed = false;
            selected = false;
            notClosed = false;
            notSelected = false;
        }
        long bindFlags = 0x18L & localFlags;
        // The button shows only for an item that is neither closed nor selected; for example,
        // closed=false and selected=true give notSelected=false, which hides it.
        boolean showButton = bindFlags != 0L && notClosed && notSelected;
        // Runs on the first pass after invalidateAll. It sets the underlined link text and
        // attaches the three listeners, which are not set again until another full rebind.
        if ((localFlags & 0x10L) != 0L) {
            final TextView firstText = this.firstText;
            ViewExtensionsKt.setUnderlinedText(firstText, firstText.getResources().getString(StringRes.link_text));
            this.firstText.setOnClickListener(this.onTitleClick);
            this.actionButton.setOnClickListener(this.onRowClick);
            // The null third argument means no inverse-binding listener is attached alongside the
            // check listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, this.onCheckedListener, null);
        }
        // All item-driven views are updated together when bit 0x8 or 0x10 is set, and callback
        // bits alone skip this block.
        if (bindFlags != 0L) {
            final TextView secondText = this.secondText;
            ViewExtensionsKt.setLeadingBoldText(secondText, secondText.getResources().getString(StringRes.date_label), date);
            ViewExtensionsKt.setTextWithIcon(this.badgeText, selected, closed);
            VisibilityBinder.bindVisibility(this.actionButton, showButton);
            ViewExtensionsKt.setButtonEnabled(this.actionButton, enabled, pending, selected);
            ViewExtensionsKt.setCheckBoxState(this.checkBox, pending, selected, closed);
            // setBackgroundTintList exists only from API 21, so older builds keep the badge's
            // untinted background.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.badgeText.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(badgeColor));
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    private CheckableRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] arrobject) {
        // Slot 3 is the action button and slot 5 the checkbox; slots 0, 1, 2 and 4 are the root,
        // the two texts and the badge.
        super(bindingComponent, view, 0, (MaterialButton)arrobject[3], (CheckBox)arrobject[5]);
        // invalidateAll at the end of this constructor overwrites this at once.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout)arrobject[0];
        this.rootLayout.setTag(null);
        this.firstText = (TextView)arrobject[1];
        this.firstText.setTag(null);
        this.secondText = (TextView)arrobject[2];
        this.secondText.setTag(null);
        this.badgeText = (TextView)arrobject[4];
        this.badgeText.setTag(null);
        this.actionButton.setTag(null);
        this.checkBox.setTag(null);
        this.setRootTag(view);
        // The ids given here are the callbackId values that onClick and handleCheckedChange switch
        // on.
        this.onRowClick = new ClickCallback(this, 2);
        this.onCheckedListener = new CheckedChangeHandler(this, 3);
        this.onTitleClick = new ClickCallback(this, 1);
        // Schedules the first full bind, which is the pass that attaches these listeners.
        this.invalidateAll();
    }
}
