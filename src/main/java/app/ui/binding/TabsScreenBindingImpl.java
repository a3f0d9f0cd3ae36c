/*
 * Binds the profile screen by forwarding eight LiveData inputs to an included profile section and
 * deriving the title text from the profile state. Each LiveData occupies a numbered observation
 * slot whose dirty bit is one shifted left by that slot, and 0x200 marks a full refresh. Setters
 * and change callbacks only set bits. executeBindings clears them, updates the affected view and
 * section sources, and then runs the section's own pending bindings. LiveData changes are
 * delivered only after a lifecycle owner is set, and that owner is passed on to the section.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.profile6.PublicProfile;
import app.ui.models.DataBindingIds;
import app.ui.models.LayoutIds;
import app.ui.models.ViewIds;

public class TabsScreenBindingImpl extends TabsScreenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        // Eight slots: root 0, titleView 1, appBar 2, the included section 3, and toolbar, tabs,
        // composeView and pager at 4 to 7. The include sits inside the view in slot 2, and its
        // binding lands in slot 3.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(2, new String[]{"content_profile_section"},
            new int[]{3}, new int[]{LayoutIds.content_profile_section});
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(ViewIds.toolbar, 4);
        viewIdMap.put(ViewIds.tabs, 5);
        viewIdMap.put(ViewIds.compose_view, 6);
        viewIdMap.put(ViewIds.pager, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout appBar;

    // state
    private long dirtyFlags = -1L;
    public TabsScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the eight-slot array from includedLayouts and viewIdMap before the
        // private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
    private TabsScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local fields: slots 0 to 8 are shared by updateLiveDataRegistration and
        // onFieldChange, with slot 4 being the included section.
        super(bindingComponent, root, 9
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            , (AbstractScreenBinding) bindings[3]
            , (androidx.compose.ui.platform.ComposeView) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // titleView and appBar are held only here; the base class does not expose them.
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.appBar = (com.google.android.material.appbar.AppBarLayout) bindings[2];
        this.appBar.setTag(null);
        // Registers the section as contained in this binding, so a rebind that the section
        // requests is routed through this binding.
        setContainedBinding(this.profileSection);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: title 0x1, state 0x2, visible 0x4, footer 0x8, profileSection 0x10,
                // loading 0x20, subtitle 0x40, count 0x80, hint 0x100, full refresh 0x200.
                dirtyFlags = 0x200L;
        }
        // Invalidating the section as well lets a full refresh reach its own views, not only the
        // sources handed to it.
        profileSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the section counts as pending here, matching the executeBindingsOn call
        // that ends every pass.
        if (profileSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false. A value that is not a LiveData throws ClassCastException,
        // but the element type inside it is not checked.
        if (DataBindingIds.title == variableId) {
            setTitle((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (DataBindingIds.state == variableId) {
            setState((androidx.lifecycle.LiveData<app.profile6.PublicProfile>) variable);
        }
        else if (DataBindingIds.visible == variableId) {
            setVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (DataBindingIds.footer == variableId) {
            setFooter((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (DataBindingIds.loading == variableId) {
            setLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (DataBindingIds.subtitle == variableId) {
            setSubtitle((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (DataBindingIds.count == variableId) {
            setCount((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
        }
        else if (DataBindingIds.hint == variableId) {
            setHint((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable androidx.lifecycle.LiveData<java.lang.String> title) {
        // Registration comes before the field is stored; slot 0 must stay in step with case 0 in
        // onFieldChange and with bit 0x1.
        updateLiveDataRegistration(0, title);
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.title);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable androidx.lifecycle.LiveData<java.lang.String> subtitle) {
        updateLiveDataRegistration(6, subtitle);
        this.subtitle = subtitle;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(DataBindingIds.subtitle);
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> loading) {
        updateLiveDataRegistration(5, loading);
        this.loading = loading;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(DataBindingIds.loading);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> visible) {
        // Slot 2 and bit 0x4; executeBindings hands visible to the section as its empty source.
        updateLiveDataRegistration(2, visible);
        this.visible = visible;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingIds.visible);
        super.requestRebind();
    }
    @Override
    public void setHint(@Nullable androidx.lifecycle.LiveData<java.lang.String> hint) {
        // Slot 8 and bit 0x100; executeBindings hands hint to the section as its action source.
        updateLiveDataRegistration(8, hint);
        this.hint = hint;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(DataBindingIds.hint);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable androidx.lifecycle.LiveData<app.profile6.PublicProfile> state) {
        // Slot 1 and bit 0x2; state both feeds the section and decides the titleView text.
        updateLiveDataRegistration(1, state);
        this.state = state;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.state);
        super.requestRebind();
    }
    @Override
    public void setCount(@Nullable androidx.lifecycle.LiveData<java.lang.Integer> count) {
        updateLiveDataRegistration(7, count);
        this.count = count;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(DataBindingIds.count);
        super.requestRebind();
    }
    @Override
    public void setFooter(@Nullable androidx.lifecycle.LiveData<java.lang.String> footer) {
        updateLiveDataRegistration(3, footer);
        this.footer = footer;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(DataBindingIds.footer);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The section needs the same owner to observe the LiveData objects it receives through its
        // sources.
        super.setLifecycleOwner(lifecycleOwner);
        profileSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the type registered in that slot, and ids outside 0 to 8 report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeState((LiveData<PublicProfile>) object, fieldId);
            case 2 :
                return onChangeVisible((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeFooter((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeProfileSection((AbstractScreenBinding) object, fieldId);
            case 5 :
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeSubtitle((LiveData<String>) object, fieldId);
            case 7 :
                return onChangeCount((LiveData<Integer>) object, fieldId);
            case 8 :
                return onChangeHint((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(LiveData<String> title, int fieldId) {
        // LiveData updates arrive with DataBindingIds._all, and returning true tells the base
        // class to schedule a rebind.
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(LiveData<String> subtitle, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(LiveData<Boolean> loading, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(LiveData<Boolean> visible, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHint(LiveData<String> hint, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(LiveData<PublicProfile> state, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileSection(AbstractScreenBinding profileSection, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    // No mask in executeBindings tests 0x10; the bit only marks the binding as
                    // pending, so a pass runs and ends with executeBindingsOn.
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(LiveData<Integer> count, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(LiveData<String> footer, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so a LiveData change during this pass sets fresh
            // bits and leads to another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each field is copied to a local once, so a setter running mid-pass cannot swap a
        // LiveData between its reads.
        androidx.lifecycle.LiveData<java.lang.String> title = this.title;
        java.lang.String titleValueJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<app.profile6.PublicProfile> state = this.state;
        app.profile6.PublicProfile valueJavaLangObjectNull = null;
        java.lang.String valueUsername = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> visible = this.visible;
        java.lang.Boolean visibleValueJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.String> footer = this.footer;
        java.lang.String footerValueJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> loading = this.loading;
        java.lang.Boolean loadingValueJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.String> subtitle = this.subtitle;
        java.lang.String subtitleValueJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.Integer> count = this.count;
        java.lang.Integer countValueJavaLangObjectNull = null;
        boolean valueHasFullName = false;
        androidx.lifecycle.LiveData<java.lang.String> hint = this.hint;
        java.lang.String hintValueJavaLangObjectNull = null;

        if ((dirtyFlags & 0x201L) != 0) {
                if (title != null) {
                    // read title.value
                    titleValueJavaLangObjectNull = title.getValue();
                }
        }
        // 0x202 means state or full refresh. A null state or a null value leaves username null and
        // hasFullName false. Example: when the profile's hasFullName() is true, titleView gets
        // (true, username), and when state.getValue() is null it gets (false, null).
        if ((dirtyFlags & 0x202L) != 0) {
                if (state != null) {
                    // read state.value
                    valueJavaLangObjectNull = state.getValue();
                }


                if (valueJavaLangObjectNull != null) {
                    // read value.username
                    valueUsername = valueJavaLangObjectNull.getUsername();
                    // read value.hasFullName
                    valueHasFullName = valueJavaLangObjectNull.hasFullName();
                }
        }
        if ((dirtyFlags & 0x204L) != 0) {
                if (visible != null) {
                    // read visible.value
                    visibleValueJavaLangObjectNull = visible.getValue();
                }
        }
        if ((dirtyFlags & 0x208L) != 0) {
                if (footer != null) {
                    // read footer.value
                    footerValueJavaLangObjectNull = footer.getValue();
                }
        }
        if ((dirtyFlags & 0x220L) != 0) {
                if (loading != null) {
                    // read loading.value
                    loadingValueJavaLangObjectNull = loading.getValue();
                }
        }
        if ((dirtyFlags & 0x240L) != 0) {
                if (subtitle != null) {
                    // read subtitle.value
                    subtitleValueJavaLangObjectNull = subtitle.getValue();
                }
        }
        if ((dirtyFlags & 0x280L) != 0) {
                if (count != null) {
                    // read count.value
                    countValueJavaLangObjectNull = count.getValue();
                }
        }
        if ((dirtyFlags & 0x300L) != 0) {
                if (hint != null) {
                    // read hint.value
                    hintValueJavaLangObjectNull = hint.getValue();
                }
        }
        if ((dirtyFlags & 0x202L) != 0) {
            // Called whenever 0x202 is set, even with both inputs at their defaults, so titleView
            // is updated when no profile is present.
            app.binders.ViewUtils.setTextOrPlaceholder(this.titleView, valueHasFullName, valueUsername);
                // The section receives the LiveData itself, not the value read above.
                this.profileSection.setStateSource(state);
        }
        if ((dirtyFlags & 0x204L) != 0) {
                this.profileSection.setEmptySource(visible);
        }
        if ((dirtyFlags & 0x220L) != 0) {
                this.profileSection.setLoadingSource(loading);
        }
        if ((dirtyFlags & 0x300L) != 0) {
                // 0x300 means hint or full refresh.
                this.profileSection.setActionSource(hint);
        }
        if ((dirtyFlags & 0x201L) != 0) {
                // The section's title source is the title LiveData, separate from the titleView
                // text derived from state.
                this.profileSection.setTitleSource(title);
        }
        if ((dirtyFlags & 0x240L) != 0) {
                this.profileSection.setSubtitleSource(subtitle);
        }
        if ((dirtyFlags & 0x280L) != 0) {
                this.profileSection.setCountSource(count);
        }
        if ((dirtyFlags & 0x208L) != 0) {
                this.profileSection.setFooterSource(footer);
        }
        // Runs the section's pending bindings on every pass, so its views match the sources just
        // set before this pass returns.
        ViewDataBinding.executeBindingsOn(profileSection);
    }
}
