/*
 * Binds a two-option row, made of two TextViews, two RadioButtons and a ConstraintLayout root, to
 * eleven variables kept in fields of RadioRowBindingBase. Ten setters each OR one bit into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the bits, derives
 * visibility, colors, drawables and option state, and writes only the views whose masks include a
 * dirty bit. No observable fields are registered, so every update arrives through the setters or
 * setVariable.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binders.AnimatedViews;
import app.binders.ViewBindings;
import app.drawable.ThemeResources;
import app.ui.models.ColorRes;
import app.ui.models.DataBindingIds;
import app.ui.models.DrawableRes;

public class RadioOptionBinding extends RadioRowBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so all five views are located through their binding tags and none by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 so every bit is set until invalidateAll() runs. invalidateAll() then replaces it with 0x800, which is
     * part of every mask in n().
     */
    private long mDirtyFlags = -1L;

    public RadioOptionBinding(androidx.databinding.DataBindingComponent component, View root) {
        // mapBindings fills a five-slot array, one slot per view passed to the base constructor.
        this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }
    private RadioOptionBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange always returns
        // false.
        super(component, root, 0
            , (TextView) bindings[1]
            , (RadioButton) bindings[2]
            , (TextView) bindings[4]
            , (RadioButton) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        this.primaryLabel.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryLabel.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which writes every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, because pending bits are redundant once 0x800
                // is set.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false. setSelected, setPosition, setBadgeCount, setIconVisible,
        // setDividerVisible and setEnabled take primitives, so a null Boolean or Integer passed
        // here throws NullPointerException on unboxing. setTitle, setSubtitle, setChecked and the
        // listener setters accept null.
        boolean variableSet = true;
            if (DataBindingIds.optionTitle == variableId) {
                setTitle((java.lang.String) variable);
            }
            else if (DataBindingIds.optionSelected == variableId) {
                setSelected((java.lang.Boolean) variable);
            }
            else if (DataBindingIds.primaryClickListener == variableId) {
                setPrimaryClickListener((android.view.View.OnClickListener) variable);
            }
            else if (DataBindingIds.iconVisible == variableId) {
                setIconVisible((java.lang.Boolean) variable);
            }
            else if (DataBindingIds.position == variableId) {
                setPosition((java.lang.Integer) variable);
            }
            else if (DataBindingIds.optionChecked == variableId) {
                setChecked((java.lang.Boolean) variable);
            }
            else if (DataBindingIds.badgeCount == variableId) {
                setBadgeCount((java.lang.Integer) variable);
            }
            else if (DataBindingIds.dividerVisible == variableId) {
                setDividerVisible((java.lang.Boolean) variable);
            }
            else if (DataBindingIds.optionSubtitle == variableId) {
                setSubtitle((java.lang.String) variable);
            }
            else if (DataBindingIds.secondaryClickListener == variableId) {
                setSecondaryClickListener((android.view.View.OnClickListener) variable);
            }
            else if (DataBindingIds.optionEnabled == variableId) {
                setEnabled((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Every setter follows the same order: store the value, set its bit under the lock, notify its
     * id, then call requestRebind(). The bits are 0x1 title, 0x2 selected, 0x4 and 0x200 listeners, 0x8 and
     * 0x80 visibility flags, 0x10 position, 0x20 checked, 0x40 badge count and 0x100 subtitle.
     */
    public void setSelected(boolean Selected) {
        this.primaryChecked = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.optionSelected);
        super.requestRebind();
    }

    public void setChecked(Boolean Checked) {
            // The value goes to the field named enabled. executeBindings unboxes that field into
            // its secondaryChecked local, and null becomes false.
            this.enabled = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(DataBindingIds.optionChecked);
        super.requestRebind();
    }

    public void setEnabled(boolean enabled) {
            this.secondaryChecked = enabled;
    }

    public void setPosition(int position) {
            // Stored in primaryColor, which executeBindings later passes to
            // AnimatedViews.setPercentText for primaryLabel.
            this.primaryColor = position;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(DataBindingIds.position);
        super.requestRebind();
    }

    public void setPrimaryClickListener(android.view.View.OnClickListener PrimaryClickListener) {
            this.primaryListener = PrimaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingIds.primaryClickListener);
        super.requestRebind();
    }

    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.optionTitle);
        super.requestRebind();
    }

    public void setBadgeCount(int BadgeCount) {
            // Stored in secondaryColor, which executeBindings later passes to
            // AnimatedViews.setPercentText for secondaryLabel.
            this.secondaryColor = BadgeCount;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(DataBindingIds.badgeCount);
        super.requestRebind();
    }

    public void setSecondaryClickListener(android.view.View.OnClickListener SecondaryClickListener) {
            this.secondaryListener = SecondaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(DataBindingIds.secondaryClickListener);
        super.requestRebind();
    }

    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(DataBindingIds.optionSubtitle);
        super.requestRebind();
    }

    public void setIconVisible(boolean IconVisible) {
        // Stored in primaryExpanded, which drives primaryButton's checked state and background and
        // primaryLabel's text color.
        this.primaryExpanded = IconVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(DataBindingIds.iconVisible);
        super.requestRebind();
    }

    public void setDividerVisible(boolean DividerVisible) {
        // Stored in secondaryExpanded, which drives secondaryButton's checked state and background
        // and secondaryLabel's text color.
        this.secondaryExpanded = DividerVisible;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(DataBindingIds.dividerVisible);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under one lock, so a setter running during this pass sets a bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        boolean primaryChecked = this.primaryChecked;
        android.view.View.OnClickListener primaryListener = this.primaryListener;
        boolean primaryExpanded = this.primaryExpanded;
        int primaryColor = this.primaryColor;
        java.lang.Boolean enabled = this.enabled;
        int secondaryColor = this.secondaryColor;
        boolean secondaryExpanded = this.secondaryExpanded;
        java.lang.String subtitle = this.subtitle;
        android.view.View.OnClickListener secondaryListener = this.secondaryListener;
        Drawable androidGraphicsDrawableDrawableJavaLangInteger = null;
        int color = 0;
        Drawable androidGraphicsDrawableDrawableJavaLangInteger2 = null;
        int color2 = 0;
        int empty = 0;
        boolean secondaryChecked = false;
        // Mask 0x8aa covers selected, iconVisible, checked, dividerVisible and full invalidation.
        // It is the union of the two setOptionState masks, and both of those calls need
        // secondaryChecked.
        if ((dirtyFlags & 0x8aaL) != 0) {
            // record which branch of the conditional was taken
            if ((dirtyFlags &0x802L) != 0) {
                dirtyFlags |= primaryChecked ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags &0x802L) != 0) {
                // Example: primaryChecked true gives View.VISIBLE and false gives View.INVISIBLE,
                // so both labels keep their layout space while hidden.
                empty = primaryChecked ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            // secondaryChecked comes from the checked variable; a null value unboxes to false.
            secondaryChecked = safeUnbox(enabled);
        }
        // The outer mask 0x82a matches primaryButton's setOptionState inputs. The inner 0x808 test
        // limits the color and drawable lookups to iconVisible changes or full invalidation.
        if ((dirtyFlags & 0x82aL) != 0) {
            if ((dirtyFlags &0x808L) != 0) {
                dirtyFlags |= primaryExpanded ? (0x2000L | 0x80000L) : (0x1000L | 0x40000L);
            }
            if ((dirtyFlags &0x808L) != 0) {
                // getColorFromResource resolves the color against primaryLabel's context: active
                // text when primaryExpanded is true, inactive otherwise.
                color = getColorFromResource(this.primaryLabel, primaryExpanded ? ColorRes.activeText : ColorRes.inactiveText);
                if(primaryExpanded) {
                    androidGraphicsDrawableDrawableJavaLangInteger = ThemeResources.getDrawable(this.primaryButton.getContext(), DrawableRes.primaryOptionChecked);
                } else {
                    androidGraphicsDrawableDrawableJavaLangInteger = ThemeResources.getDrawable(this.primaryButton.getContext(), DrawableRes.primaryOptionUnchecked);
                }
            }
        }
        // Same shape for the secondary side, keyed on dividerVisible (0x80) instead of iconVisible
        // (0x8).
        if ((dirtyFlags & 0x8a2L) != 0) {
            if ((dirtyFlags &0x880L) != 0) {
                dirtyFlags |= secondaryExpanded ? (0x8000L | 0x20000L) : (0x4000L | 0x10000L);
            }
            if ((dirtyFlags &0x880L) != 0) {
                if(secondaryExpanded) {
                    androidGraphicsDrawableDrawableJavaLangInteger2 = ThemeResources.getDrawable(this.secondaryButton.getContext(), DrawableRes.secondaryOptionChecked);
                } else {
                    androidGraphicsDrawableDrawableJavaLangInteger2 = ThemeResources.getDrawable(this.secondaryButton.getContext(), DrawableRes.secondaryOptionUnchecked);
                }
                color2 = getColorFromResource(this.secondaryLabel, secondaryExpanded ? ColorRes.activeText : ColorRes.inactiveText);
            }
        }

        // Example: only setIconVisible(true) ran, so flags are 0x8. This block and primaryButton's
        // setOptionState run. The 0x802 label-visibility block and everything keyed on 0x80 are
        // skipped, so the secondary side is left untouched.
        if ((dirtyFlags & 0x808L) != 0) {
            this.primaryLabel.setTextColor(color);
            CompoundButtonBindingAdapter.setChecked(this.primaryButton, primaryExpanded);
            ViewBindingAdapter.setBackground(this.primaryButton, androidGraphicsDrawableDrawableJavaLangInteger);
        }
        if ((dirtyFlags & 0x802L) != 0) {
            // Both labels share the single visibility value derived from selected.
            this.primaryLabel.setVisibility(empty);
            this.secondaryLabel.setVisibility(empty);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            // Rewritten only when position changes or on full invalidation.
            AnimatedViews.setPercentText(this.primaryLabel, primaryColor);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            this.primaryButton.setOnClickListener(primaryListener);
        }
        if ((dirtyFlags & 0x801L) != 0) {
            // title goes onto primaryButton's own text, not onto primaryLabel.
            TextViewBindingAdapter.setText(this.primaryButton, title);
        }
        if ((dirtyFlags & 0x82aL) != 0) {
            // The arguments are the checked, selected and iconVisible values, matching the bits in
            // 0x82a.
            ViewBindings.setOptionState(this.primaryButton, secondaryChecked, primaryChecked, primaryExpanded);
        }
        if ((dirtyFlags & 0x880L) != 0) {
            this.secondaryLabel.setTextColor(color2);
            CompoundButtonBindingAdapter.setChecked(this.secondaryButton, secondaryExpanded);
            ViewBindingAdapter.setBackground(this.secondaryButton, androidGraphicsDrawableDrawableJavaLangInteger2);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            // Rewritten only when badge count changes or on full invalidation.
            AnimatedViews.setPercentText(this.secondaryLabel, secondaryColor);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            this.secondaryButton.setOnClickListener(secondaryListener);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            // subtitle goes onto secondaryButton's own text, not onto secondaryLabel.
            TextViewBindingAdapter.setText(this.secondaryButton, subtitle);
        }
        if ((dirtyFlags & 0x8a2L) != 0) {
            // Secondary counterpart that passes checked, selected and dividerVisible, matching the
            // bits in 0x8a2.
            ViewBindings.setOptionState(this.secondaryButton, secondaryChecked, primaryChecked, secondaryExpanded);
        }
    }
}
