/*
 * Binds a nine-slot row layout to twelve values through data binding. Each setter stores its
 * value, ORs its own bit between 0x1 and 0x800 into mDirtyFlags, notifies its property id and
 * requests a rebind. executeBindings takes and clears the bits under the lock, derives a label
 * string and color from the primary flag, and updates each view only when its bit or the
 * full-rebind bit 0x1000 is set. The views it drives are split between this class (backDrop,
 * titleView2) and those held by ToolbarBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binders.ViewBindings;
import app.ui.models.ColorRes;
import app.ui.models.DataBindingIds;
import app.ui.models.StringRes;
import app.ui.models.ViewIds;
import visibility.VisibilityBinder;

public class DetailRowBinding extends ToolbarBinding {
    /**
     * Holds the string given to setIconDescription. executeBindings passes it as the last argument
     * to ViewBindings.loadImage for avatar.
     */
    private String mEnabled;
    /**
     * Set by setRowListener and installed as titleView2's click listener under mask 0x1001.
     */
    private android.view.View.OnClickListener rowListener;



    // views


    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x1000.
     */
    private long mDirtyFlags = -1;

    private final android.widget.LinearLayout backDrop;

    private final android.widget.TextView titleView2;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the view with id image to slot 8, so mapBindings finds it by its id rather than by a
     * binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.image, 8);
    }

    public DetailRowBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the ConstraintLayout root, 4 is backDrop, 5 is titleView2 and 8 is the
        // id-mapped image. The rest go to the ToolbarBinding constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DetailRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageButton) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.backDrop = (android.widget.LinearLayout) bindings[4];
        this.backDrop.setTag(null);
        this.titleView2 = (android.widget.TextView) bindings[5];
        this.titleView2.setTag(null);
        this.backButton.setTag(null);
        this.avatar.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.badge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed. Since 0x1000 is part of every mask below, a full pass touches
            // every bound view.
            mDirtyFlags = 0x1000L;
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
        // Several setters accept two ids. avatar reaches setSecondary like imageUrl, isVerified
        // reaches setEnabled like visible, and elapsedTime reaches setLabel like description. A
        // wrong value type throws ClassCastException from the cast.
        if (DataBindingIds.rowListener == variable) {
            setRowListener((android.view.View.OnClickListener) variableValue);
        } else if (DataBindingIds.primary == variable) {
            setPrimary((Boolean) variableValue);
        } else if (DataBindingIds.title == variable) {
            setTitle((String) variableValue);
        } else if (DataBindingIds.imageUrl == variable || DataBindingIds.avatar == variable) {
            setSecondary((String) variableValue);
        } else if (DataBindingIds.visible == variable || DataBindingIds.isVerified == variable) {
            setEnabled((Boolean) variableValue);
        } else if (DataBindingIds.showShare == variable) {
            setChecked((Boolean) variableValue);
        } else if (DataBindingIds.primaryListener == variable) {
            setPrimaryListener((android.view.View.OnClickListener) variableValue);
        } else if (DataBindingIds.secondaryListener == variable) {
            setSecondaryListener((android.view.View.OnClickListener) variableValue);
        } else if (DataBindingIds.expandedFlag == variable) {
            setExpandedFlag((Boolean) variableValue);
        } else if (DataBindingIds.description == variable || DataBindingIds.elapsedTime == variable) {
            setLabel((String) variableValue);
        } else if (DataBindingIds.iconListener == variable) {
            setIconListener((android.view.View.OnClickListener) variableValue);
        } else if (DataBindingIds.iconDescription == variable) {
            setIconDescription((String) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPrimary(@Nullable Boolean Primary) {
        // Stored in showMore under bit 0x2. executeBindings converts it into titleView2's text,
        // text color and content description.
        this.showMore = Primary;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.primary);
        super.requestRebind();
    }

    public void setSecondary(@Nullable String Secondary) {
        // Stored in titleText under bit 0x8. The change is announced with the imageUrl id, the
        // first id that setVariable routes here.
        this.titleText = Secondary;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(DataBindingIds.imageUrl);
        super.requestRebind();
    }

    public void setIconListener(@Nullable android.view.View.OnClickListener IconListener) {
        // Bit 0x400 puts this listener on avatar's clicks.
        this.onShareClick = IconListener;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(DataBindingIds.iconListener);
        super.requestRebind();
    }

    public void setIconDescription(@Nullable String IconDescription) {
        // Bit 0x800 shares the image mask 0x1808 with bit 0x8, so changing either the description
        // or the image source reloads avatar with both current values.
        this.mEnabled = IconDescription;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(DataBindingIds.iconDescription);
        super.requestRebind();
    }

    public void setTitle(@Nullable String Title) {
        // Stored in menuText; bit 0x4 sets it as titleView's text.
        this.menuText = Title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingIds.title);
        super.requestRebind();
    }

    public void setRowListener(@Nullable android.view.View.OnClickListener RowListener) {
        this.rowListener = RowListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.rowListener);
        super.requestRebind();
    }

    public void setChecked(@Nullable Boolean Checked) {
        // Stored in showShare. Bit 0x20 passes the unboxed value to ViewBindings.setActive for
        // backButton.
        this.showShare = Checked;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(DataBindingIds.showShare);
        super.requestRebind();
    }

    public void setEnabled(@Nullable Boolean Enabled) {
        // Stored in showSearch. Bit 0x10 drives badge visibility, and the change is announced
        // under the visible id.
        this.showSearch = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(DataBindingIds.visible);
        super.requestRebind();
    }

    public void setSecondaryListener(@Nullable android.view.View.OnClickListener SecondaryListener) {
        // Stored in onSearchClick; bit 0x80 installs it on backButton.
        this.onSearchClick = SecondaryListener;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(DataBindingIds.secondaryListener);
        super.requestRebind();
    }

    public void setPrimaryListener(@Nullable android.view.View.OnClickListener PrimaryListener) {
        // Stored in onBackClick; bit 0x40 installs it on subtitleView.
        this.onBackClick = PrimaryListener;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(DataBindingIds.primaryListener);
        super.requestRebind();
    }

    public void setExpandedFlag(@Nullable Boolean ExpandedFlag) {
        // Stored in showBack; bit 0x100 drives backDrop's visibility through VisibilityBinder.
        this.showBack = ExpandedFlag;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(DataBindingIds.expandedFlag);
        super.requestRebind();
    }

    public void setLabel(@Nullable String Label) {
        // Stored in hint. Bit 0x200 makes it subtitleView's text, and the change is announced
        // under the description id.
        this.hint = Label;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(DataBindingIds.description);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter called during this pass keeps its bit for
        // the following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once here. A value is applied below only when its mask is nonzero, so
        // reading unchanged fields has no effect.
        android.view.View.OnClickListener rowListenerValue = this.rowListener;
        java.lang.Boolean showRowValue = this.showMore;
        java.lang.String menuTextValue = this.menuText;
        java.lang.String titleTextValue = this.titleText;
        java.lang.Boolean showBackValue = this.showBack;
        java.lang.Boolean showShareValue = this.showShare;
        android.view.View.OnClickListener onSearchClickValue = this.onSearchClick;
        android.view.View.OnClickListener onShareClickValue = this.onShareClick;
        java.lang.Boolean showSearchValue = this.showSearch;
        java.lang.String hintValue = this.hint;
        android.view.View.OnClickListener onBackClickValue = this.onBackClick;
        java.lang.String iconDescriptionValue = this.mEnabled;

        boolean showRow = false;
        int colorTitle = 0;

        // dirtyFlag1 covers the primary flag, dirtyFlag2 the title text, and dirtyFlag3 the image
        // source plus the icon description.
        long dirtyFlag1 = (dirtyFlags & 0x1002);
        long dirtyFlag2 = (dirtyFlags & 0x1004);
        long dirtyFlag3 = (dirtyFlags & 0x1808);

        String titleText = null;
        if (dirtyFlag1 != 0) {
            // safeUnbox maps null to false, so an unset primary value shows the off label and
            // color.
            showRow = ViewDataBinding.safeUnbox(showRowValue);

            if (dirtyFlag1 != 0) {
                if (showRow) {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;

                } else {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                }

                // Example: setPrimary(true) sets 0x2 and showRow becomes true, so titleView2 later
                // gets the label_on string and the state_on color. setPrimary(false) or null
                // selects label_off and state_off.
                titleText = this.titleView2.getResources()
                        .getString(showRow ? StringRes.label_on : StringRes.label_off);
            }
            // The color is resolved against titleView2's resources, the same view that receives
            // it.
            colorTitle = ViewDataBinding.getColorFromResource(titleView2, showRow ? ColorRes.state_on : ColorRes.state_off);
        }
        long dirtyFlagTitle = (dirtyFlags & 0x1001);

        boolean showSearch = false;
        long dirtyFlags5 = (dirtyFlags & 0x1010);

        if (dirtyFlags5 != 0) {
            showSearch = ViewDataBinding.safeUnbox(showSearchValue);
        }

        boolean showShare = false;
        long dirtyFlags6 = (dirtyFlags & 0x1020);
        if (dirtyFlags6 != 0) {
            showShare = ViewDataBinding.safeUnbox(showShareValue);
        }
        long shareValue = (dirtyFlags & 0x1040);
        long dirtyFlag5 = (dirtyFlags & 0x1080);

        boolean showBack = false;
        long dirtyFlags4 = (dirtyFlags & 0x1100L);
        if (dirtyFlags4 != 0) {
            showBack = ViewDataBinding.safeUnbox(showBackValue);
        }
        long dirtyFlag4 = (dirtyFlags & 0x1200L);
        long dirtyFlag2a = (dirtyFlags & 0x1400L);

        if (dirtyFlags4 != 0) {
            VisibilityBinder.setVisible(backDrop, showBack);
        }
        // Uses the same 0x1002 test as dirtyFlag1, so this block runs exactly when titleText and
        // colorTitle were computed above. Otherwise they would still be null and 0.
        if ((dirtyFlags & 0x1002) != 0) {
            this.titleView2.setTextColor(colorTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView2, titleText);
            // getBuildSdkInt reports the device's API level, and content descriptions exist from
            // API level 4 on.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.titleView2.setContentDescription(titleText);
            }
        }
        if ((dirtyFlagTitle) != 0) {
            this.titleView2.setOnClickListener(rowListenerValue);
        }
        if (dirtyFlag5 != 0) {
            this.backButton.setOnClickListener(onSearchClickValue);
        }
        if (dirtyFlags6 != 0) {
            ViewBindings.setActive(backButton, showShare);
        }
        if (dirtyFlag2a != 0) {
            this.avatar.setOnClickListener(onShareClickValue);
        }
        // A change to either the image source or the icon description reloads avatar with both
        // current values.
        if (dirtyFlag3 != 0) {
            ViewBindings.loadImage(avatar, titleTextValue, iconDescriptionValue);
        }

        if (dirtyFlag2 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, menuTextValue);
        }
        if (dirtyFlag4 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleView, hintValue);
        }
        if (shareValue != 0) {
            this.subtitleView.setOnClickListener(onBackClickValue);
        }
        if (dirtyFlags5 != 0) {
            VisibilityBinder.setVisible(badge, showSearch);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any setter bit or 0x1000 is still waiting for executeBindings.
            return mDirtyFlags != 0;
        }
    }
}
