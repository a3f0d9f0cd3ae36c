/*
 * Binds a detail layout of two clickable panes and eight text views to plain, non-observable
 * variables. Each setter stores its value, ORs one bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears the flags under the lock and updates only the views whose
 * mask overlaps a set bit; the 0x4000 bit set by invalidateAll matches every mask. setVariable
 * routes two variable ids to each setter, so one binding serves two naming schemes, and every
 * read-modify-write of the flag field is synchronized.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ui.BindingVariables;
import view.ButtonExtensionsKt;

public class DetailBindingImpl extends DetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, no slot is located by resource id; the constructor clears the tag of each
     * mapped view afterwards.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // One bit per variable; 0x4000 requests a full rebind.
    private long mDirtyFlags = -1L;

    public DetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an eleven-slot array: slot 0 is the root ConstraintLayout, and slots 1
        // to 10 are the children handed on by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. The slot order differs
        // from the parameter order; for example, footerView is slot 2 and titleView is slot 4.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.primaryAction.setTag(null);
        this.subtitleView.setTag(null);
        this.footerView.setTag(null);
        this.titleView.setTag(null);
        this.priceView.setTag(null);
        // rootLayout is set after the superclass call because it is a field of this class, not a
        // DetailBinding constructor parameter.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryAction.setTag(null);
        this.headingView.setTag(null);
        this.descriptionView.setTag(null);
        this.captionView.setTag(null);
        this.badgeView.setTag(null);
        // setRootTag records this binding on the root view, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any pending single-variable bits are replaced
                // by 0x4000, which every mask in executeBindings includes, so the next pass
                // rebinds all views.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to act on.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings clears the flags, and
            // again after any setter that sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    // The duration selection's model (DurationSelectionBindingModel) sets the annual plan's pane (primary) and the
    // monthly plan's (secondary) under its own names: each is taken with the variable that it stands for.
    public boolean setVariable(int variableId, Object variable)  {
        // An unknown id leaves variableSet false, so the caller learns the variable is not part of
        // this layout. A value of the wrong type for a matched id throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (BindingVariables.badgeCount == variableId || BindingVariables.monthlyBackground == variableId) {
            setBadgeCount((Integer) variable);
        }
        else if (BindingVariables.visible == variableId || BindingVariables.isMonthlySelected == variableId) {
            setVisible((Boolean) variable);
        }
        else if (BindingVariables.primaryAction == variableId || BindingVariables.annualClick == variableId) {
            setPrimaryAction((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.labelColor == variableId || BindingVariables.annualBackground == variableId) {
            setLabelColor((Integer) variable);
        }
        else if (BindingVariables.billingDuration == variableId || BindingVariables.selection == variableId) {
            setBillingDuration((app.subscription.BillingDuration) variable);
        }
        else if (BindingVariables.description == variableId || BindingVariables.monthlyPriceText == variableId) {
            setDescription((java.lang.String) variable);
        }
        else if (BindingVariables.active == variableId || BindingVariables.isAnnualSelected == variableId) {
            setActive((Boolean) variable);
        }
        else if (BindingVariables.subtitleText == variableId || BindingVariables.annualPriceText == variableId) {
            setSubtitleText((java.lang.String) variable);
        }
        else if (BindingVariables.caption == variableId || BindingVariables.monthlyFooterText == variableId) {
            setCaption((java.lang.String) variable);
        }
        else if (BindingVariables.secondaryAction == variableId || BindingVariables.monthlyClick == variableId) {
            setSecondaryAction((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.footerLabel == variableId || BindingVariables.annualFooterText == variableId) {
            setFooterLabel((java.lang.String) variable);
        }
        else if (BindingVariables.titleText == variableId || BindingVariables.annualHeaderText == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else if (BindingVariables.heading == variableId || BindingVariables.monthlyHeaderText == variableId) {
            setHeading((java.lang.String) variable);
        }
        else if (BindingVariables.viewModel == variableId || BindingVariables.viewmodel == variableId) {
            setViewModel((subscription.viewmodel.SubscriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLabelColor(java.lang.Integer LabelColor) {
        // Bit 0x8 is in mask 0x4018, so a new color redraws the primary pane's indicator together
        // with the current billingDuration.
        this.labelColor = LabelColor;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.labelColor);
        super.requestRebind();
    }
    public void setPrimaryAction(android.view.View.OnClickListener PrimaryAction) {
        // Bit 0x4 touches only the primary pane's click listener; null is passed to
        // setOnClickListener as it is.
        this.primaryClickListener = PrimaryAction;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.primaryAction);
        super.requestRebind();
    }
    public void setSubtitleText(java.lang.String SubtitleText) {
        // Bit 0x80 is checked only by mask 0x4080, which sets subtitleView's text.
        this.subtitleText = SubtitleText;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingVariables.subtitleText);
        super.requestRebind();
    }
    public void setFooterLabel(java.lang.String FooterLabel) {
        // Bit 0x400 is checked only by mask 0x4400, which sets footerView's text.
        this.footerLabel = FooterLabel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BindingVariables.footerLabel);
        super.requestRebind();
    }
    public void setTitleText(java.lang.String TitleText) {
        // Bit 0x800 is checked only by mask 0x4800, which sets titleView's text.
        this.titleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BindingVariables.titleText);
        super.requestRebind();
    }
    public void setVisible(java.lang.Boolean Visible) {
        this.visible = Visible;
    }
    public void setActive(java.lang.Boolean Active) {
        this.active = Active;
    }
    public void setBadgeCount(java.lang.Integer BadgeCount) {
        // Bit 0x1 is in mask 0x4011, which redraws the secondary pane's badge background with the
        // current billingDuration.
        this.badgeCount = BadgeCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.badgeCount);
        super.requestRebind();
    }
    public void setSecondaryAction(android.view.View.OnClickListener SecondaryAction) {
        // Bit 0x200 is checked only by mask 0x4200, which sets the secondary pane's listener.
        this.secondaryClickListener = SecondaryAction;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BindingVariables.secondaryAction);
        super.requestRebind();
    }
    public void setHeading(java.lang.String Heading) {
        // Bit 0x1000 is checked by mask 0x5000, which sets headingView's text.
        this.heading = Heading;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BindingVariables.heading);
        super.requestRebind();
    }
    public void setDescription(java.lang.String Description) {
        // Bit 0x20 is checked only by mask 0x4020, which sets descriptionView's text.
        this.description = Description;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.description);
        super.requestRebind();
    }
    public void setCaption(java.lang.String Caption) {
        // Bit 0x100 is checked only by mask 0x4100, which sets captionView's text.
        this.caption = Caption;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingVariables.caption);
        super.requestRebind();
    }
    public void setBillingDuration(app.subscription.BillingDuration BillingDuration) {
        // Bit 0x10 appears in masks 0x4010, 0x4011 and 0x4018, so a new duration restyles every
        // text view and redraws both pane backgrounds.
        this.billingDuration = BillingDuration;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.billingDuration);
        super.requestRebind();
    }
    public void setViewModel(subscription.viewmodel.SubscriptionViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one synchronized block. A setter that runs after
        // this point sets its bit again and triggers another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals once, so every view in this pass sees the same values.
        java.lang.Integer badgeCount = this.badgeCount;
        android.view.View.OnClickListener primaryClickListener = this.primaryClickListener;
        java.lang.Integer labelColor = this.labelColor;
        app.subscription.BillingDuration billingDuration = this.billingDuration;
        java.lang.String description = this.description;
        java.lang.String subtitleText = this.subtitleText;
        java.lang.String caption = this.caption;
        android.view.View.OnClickListener secondaryClickListener = this.secondaryClickListener;
        java.lang.String footerLabel = this.footerLabel;
        java.lang.String titleText = this.titleText;
        java.lang.String heading = this.heading;
        // These stay 0 when their mask does not match, but each one is used only under that same
        // mask.
        int badgeCountInt = 0;
        int labelColorInt = 0;

        // safeUnbox turns a null Integer into 0. For example, if only setLabelColor ran, the flags
        // are 0x8; 0x8 & 0x4011 is 0, so badgeCount is skipped, while 0x8 & 0x4018 is 0x8, so
        // labelColor is unboxed.
        if (((dirtyFlags & 0x4011L) != 0)) {
            badgeCountInt = ViewDataBinding.safeUnbox(badgeCount);
        }
        if (((dirtyFlags & 0x4018L) != 0)) {
            labelColorInt = ViewDataBinding.safeUnbox(labelColor);
        }

        if ((dirtyFlags & 0x4004L) != 0) {
            this.primaryAction.setOnClickListener(primaryClickListener);
        }
        // This runs when either the color or the duration changes, because the indicator
        // background takes both.
        if ((dirtyFlags & 0x4018L) != 0) {
            ButtonExtensionsKt.setIndicatorBackground(this.primaryAction, billingDuration, labelColorInt);
        }
        if ((dirtyFlags & 0x4080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
        // Only a change of duration restyles the texts; the text setters never set bit 0x10.
        if ((dirtyFlags & 0x4010L) != 0) {
            ButtonExtensionsKt.applyTextStyle(this.subtitleView, billingDuration);
            ButtonExtensionsKt.applyTextStyle(this.footerView, billingDuration);
            ButtonExtensionsKt.applyTitleStyle(this.titleView, billingDuration);
            ButtonExtensionsKt.applyTextStyle(this.priceView, billingDuration);
            ButtonExtensionsKt.applyAccentStyle(this.headingView, billingDuration);
            ButtonExtensionsKt.applySecondaryStyle(this.descriptionView, billingDuration);
            ButtonExtensionsKt.applySecondaryStyle(this.captionView, billingDuration);
            ButtonExtensionsKt.applySecondaryStyle(this.badgeView, billingDuration);
            // This runs after applySecondaryStyle on the same view, so wherever both set the same
            // attribute, the accent value is the one that remains.
            ButtonExtensionsKt.applyAccentStyle(this.badgeView, billingDuration);
        }
        if ((dirtyFlags & 0x4400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerView, footerLabel);
        }
        if ((dirtyFlags & 0x4800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 0x4200L) != 0) {
            this.secondaryAction.setOnClickListener(secondaryClickListener);
        }
        // The badge background depends on both the duration and the badge count, which is why mask
        // 0x4011 holds both bits.
        if ((dirtyFlags & 0x4011L) != 0) {
            ButtonExtensionsKt.setBadgeBackground(this.secondaryAction, billingDuration, badgeCountInt);
        }
        if ((dirtyFlags & 0x5000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headingView, heading);
        }
        if ((dirtyFlags & 0x4020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, description);
        }
        if ((dirtyFlags & 0x4100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionView, caption);
        }
    }
}
