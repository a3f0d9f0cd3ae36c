/*
 * Binds a profile screen to up to eight LiveData sources and three included counter-label
 * bindings. Each setter or observed change sets one bit in mDirtyFlags and schedules a rebind.
 * executeBindings then takes and clears the flags, reads only the sources whose bits are set,
 * derives text and visibility values, writes them to the views and finally runs the three section
 * bindings. invalidateAll sets bit 0x800, which is part of every mask that guards a view write, so
 * the pass after construction writes all views. A lifecycle owner must be set for the LiveData
 * observers to deliver changes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;

import app.binders.ViewUtils;
import app.binding.image.AvatarBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import visibility.VisibilityBinder;
import app.profile6.PublicProfile;
import app.ui.models.DataBindingIds;
import app.ui.models.LayoutIds;
import app.ui.models.StringRes;
import app.ui.models.ViewIds;

public class ProfileBindingImpl extends AbstractScreenBinding  {

    /**
     * Sized 16 to match the 16 binding slots. The root layout (index 0) includes the counter label
     * layout three times, into slots 11, 12 and 13, which the constructor casts to
     * BaseTextRowBinding for the three section views.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(16);
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES.setIncludes(0,
                new String[] {"content_profile_counter_label", "content_profile_counter_label",
                        "content_profile_counter_label"},
                new int[] {11, 12, 13},
                new int[] {LayoutIds.content_profile_counter_label, LayoutIds.content_profile_counter_label,
                        LayoutIds.content_profile_counter_label});
        // imageView and frameLayout are found by id into slots 14 and 15; slots 1 to 10 are found
        // through the layout's binding tags.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.imageView, 14);
        VIEWS_WITH_IDS.put(ViewIds.frameLayout, 15);
    }

    private final ConstraintLayout rootLayout;
    // One bit per observed source; 0x800 requests a full rebind.
    private long mDirtyFlags = -1L;

    public ProfileBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills 16 slots: slot 0 is the root, slots 1 to 10 are the tagged views, 11
        // to 13 are the included bindings and 14 to 15 are the id-mapped views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 16, INCLUDES, VIEWS_WITH_IDS));
    }
    private ProfileBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count of 11 gives one observer slot to each field id from 0 to 10 that
        // onFieldChange handles.
        super(bindingComponent, view, 11, (TextView) bindings[5], (MaterialButton) bindings[9], (FrameLayout) bindings[15], (BaseTextRowBinding) bindings[11], (BaseTextRowBinding) bindings[12], (BaseTextRowBinding) bindings[13], (AppCompatImageView) bindings[1], (TextView) bindings[3], (ImageView) bindings[4], (EpoxyRecyclerView) bindings[8], (TextView) bindings[7], (Group) bindings[6], (ImageView) bindings[14], (MaterialButton) bindings[10], (LinearLayout) bindings[2]);
        // Clears each view's binding tag now that mapBindings has found the view.
        this.subtitleView.setTag(null);
        this.actionButton.setTag(null);
        // setContainedBinding links each included binding to this one, so a rebind requested by a
        // section goes through this binding's pass.
        setContainedBinding(this.firstSectionView);
        setContainedBinding(this.secondSectionView);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.thirdSectionView);
        this.avatarView.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.contentGroup.setTag(null);
        this.footerView.setTag(null);
        this.buttonContainer.setTag(null);
        this.secondaryButton.setTag(null);
        this.recyclerView.setTag(null);
        // Attaches this binding to the root view so it can be looked up again from that view.
        this.setRootTag(view);
        // Ends with invalidateAll so the first pass after construction writes every view and every
        // section.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x800 is set, and executeBindings treats it as all sources dirty. The
            // sections are invalidated too, because their own flags are separate from these.
            this.mDirtyFlags = 2048L;
        }
        this.firstSectionView.invalidateAll();
        this.secondSectionView.invalidateAll();
        this.thirdSectionView.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Also reports pending work while any section has some, so callers waiting on this binding
        // wait for the included layouts as well.
        if (this.firstSectionView.hasPendingBindings()) {
            return true;
        }
        if (this.secondSectionView.hasPendingBindings()) {
            return true;
        }
        if (this.thirdSectionView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _all, int fieldId) {
        // Field ids map to bits: 0 title to 1, 1 profile to 2, 2 footer to 4, 3, 4 and 5 (second,
        // third and first section) to 8, 16 and 32, 6 counter to 64, 7 to 128, 8 empty to 256, 9
        // loading to 512, and 10 to 1024. Returning true asks the framework to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return this.onChangeTitle((LiveData<String>) _all, fieldId);
            case 1 :
                return this.onChangeProfile((LiveData<PublicProfile>) _all, fieldId);
            case 2 :
                return this.onChangeName((LiveData<String>) _all, fieldId);
            case 3 :
                return this.onChangeCounterTwo((BaseTextRowBinding) _all, fieldId);
            case 4 :
                return this.onChangeCounterThree((BaseTextRowBinding) _all, fieldId);
            case 5 :
                return this.onChangeCounterOne((BaseTextRowBinding) _all, fieldId);
            case 6 :
                return this.onChangeCounter((LiveData<Integer>) _all, fieldId);
            case 7 :
                return this.onChangeSubtitle((LiveData<String>) _all, fieldId);
            case 8 :
                return this.onChangeEnabled((LiveData<Boolean>) _all, fieldId);
            case 9 :
                return this.onChangeLoading((LiveData<Boolean>) _all, fieldId);
            case 10 :
                return this.onChangeCaption((LiveData<String>) _all, fieldId);
        }
        return false;
    }

    private boolean onChangeCounterTwo(BaseTextRowBinding counterTwo, int fieldId) {
        // A LiveData change arrives with fieldId _all; any other id is ignored, and returning
        // false requests no rebind. The same pattern holds in each handler below.
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCounterThree(BaseTextRowBinding counterThree, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(LiveData<String> titleData, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProfile(LiveData<PublicProfile> profileData, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCounterOne(BaseTextRowBinding counterOne, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeName(LiveData<String> footerText, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCounter(LiveData<Integer> counterData, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(LiveData<String> nameData, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(LiveData<Boolean> emptyData, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(LiveData<Boolean> enabledData, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCaption(LiveData<String> captionData, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the sections' own LiveData observers run under the same
        // lifecycle as this binding's.
        this.firstSectionView.setLifecycleOwner(lifecycleOwner);
        this.secondSectionView.setLifecycleOwner(lifecycleOwner);
        this.thirdSectionView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Routes each known variable id to its setter; an unknown id leaves variableSet false so
        // the caller knows nothing was applied.
        boolean variableSet = true;
        if (DataBindingIds.titleSource == variableId) {
            setTitleSource((LiveData<String>) variable);
        } else if (DataBindingIds.stateSource == variableId) {
            setStateSource((LiveData<PublicProfile>) variable);
        } else if (DataBindingIds.footerSource == variableId) {
            setFooterSource((LiveData<String>) variable);
        } else if (DataBindingIds.countSource == variableId) {
            setCountSource((LiveData<Integer>) variable);
        } else if (DataBindingIds.actionSource == variableId) {
            setActionSource((LiveData<String>) variable);
        } else if (DataBindingIds.emptySource == variableId) {
            setEmptySource((LiveData<Boolean>) variable);
        } else if (DataBindingIds.loadingSource == variableId) {
            setLoadingSource((LiveData<Boolean>) variable);
        } else if (DataBindingIds.subtitleSource == variableId) {
            setSubtitleSource((LiveData<String>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitleSource(LiveData<String> titleSource) {
        // updateLiveDataRegistration on slot 0 drops the observer of the previous source and
        // observes the new one. The slot must match case 0 in onFieldChange, so later changes set
        // the same bit 1 that this setter sets.
        this.updateLiveDataRegistration(0, titleSource);
        this.titleData = titleSource;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(DataBindingIds.titleSource);
        super.requestRebind();
    }

    @Override
    public void setSubtitleSource(LiveData<String> captionSource) {
        // Uses slot 10 and bit 1024; the stored captionData is read under mask 0xc00 into the
        // second section's subtitle.
        this.updateLiveDataRegistration(10, captionSource);
        this.captionData = captionSource;
        synchronized (this) {
            this.mDirtyFlags |= 1024L;
        }
        notifyPropertyChanged(DataBindingIds.subtitleSource);
        super.requestRebind();
    }

    @Override
    public void setLoadingSource(LiveData<Boolean> loadingSource) {
        // Uses slot 9 and bit 512; the stored enabledData decides the action button's text and,
        // together with the empty source, which of the two buttons shows.
        this.updateLiveDataRegistration(9, loadingSource);
        this.enabledData = loadingSource;
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(DataBindingIds.loadingSource);
        super.requestRebind();
    }

    @Override
    public void setEmptySource(LiveData<Boolean> emptySource) {
        // Uses slot 8 and bit 256; the stored emptyData controls both buttons and the recycler
        // view.
        this.updateLiveDataRegistration(8, emptySource);
        this.emptyData = emptySource;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(DataBindingIds.emptySource);
        super.requestRebind();
    }

    @Override
    public void setActionSource(LiveData<String> actionName) {
        // Uses slot 7 and bit 128; the stored nameData is read under mask 0x880 into the third
        // section's subtitle.
        this.updateLiveDataRegistration(7, actionName);
        this.nameData = actionName;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(DataBindingIds.actionSource);
        super.requestRebind();
    }

    @Override
    public void setStateSource(LiveData<PublicProfile> stateSource) {
        // Uses slot 1 and bit 2; the profile value drives the bio, avatar, title text and icon
        // visibility.
        this.updateLiveDataRegistration(1, stateSource);
        this.profileData = stateSource;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(DataBindingIds.stateSource);
        super.requestRebind();
    }

    @Override
    public void setCountSource(LiveData<Integer> countSource) {
        // Uses slot 6 and bit 64; the count controls only the content group's visibility.
        this.updateLiveDataRegistration(6, countSource);
        this.counterData = countSource;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(DataBindingIds.countSource);
        super.requestRebind();
    }

    @Override
    public void setFooterSource(LiveData<String> footerSource) {
        // Uses slot 2 and bit 4; the footer text fills footerView and decides whether
        // buttonContainer shows.
        this.updateLiveDataRegistration(2, footerSource);
        this.footerText = footerSource;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(DataBindingIds.footerSource);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Copying the fields to locals makes the whole pass use one set of sources, even if a
        // setter replaces one meanwhile.
        LiveData<String> titleData = this.titleData;
        LiveData<PublicProfile> profileData = this.profileData;
        LiveData<String> footerText1 = this.footerText;
        LiveData<Integer> counterData = this.counterData;
        LiveData<String> nameData = this.nameData;
        LiveData<Boolean> emptyData = this.emptyData;
        LiveData<Boolean> enabledData = this.enabledData;
        LiveData<String> captionData = this.captionData;
        String titleDataGetValue = null;
        PublicProfile profileDataGetValue = null;
        String profileDataGetValueProfileImg = null;
        boolean profileDataGetValueHasValidUserType = false;
        boolean profileDataGetValueHasFullName = false;
        String profileDataGetValueBio = null;
        boolean bindingBioValueNotEmpty = false;
        String footerTextGetValue = null;
        boolean bindingFollowValueNotEmpty = false;
        boolean bindingGridValuePositive = false;
        String nameDataGetValue = null;
        boolean emptyDataGetValueSafeUnbox = false;
        boolean emptyDataGetValueNotSafeUnbox = false;
        Boolean enabledDataGetValue = null;
        boolean enabledDataGetValueNull = false;
        String bindingNameValueText = null;
        String captionDataGetValue = null;
        String profileDataGetValueFullName = null;
        String profileDataGetValueUsername = null;
        boolean bindingActionValueVisible = false;
        String bindingHandleValue = null;
        boolean bindingNameValueVisible = false;

        // Each source is read only when its own bit or 0x800 is set; a null source leaves its
        // value null.
        if ((dirtyFlags & 0x801L) != 0 && titleData != null) {
            titleDataGetValue = titleData.getValue();
        }
        if ((dirtyFlags & 0x802L) != 0) {
            if (profileData != null) {
                profileDataGetValue = profileData.getValue();
            }
            if (profileDataGetValue != null) {
                profileDataGetValueProfileImg = profileDataGetValue.getProfileImg();
                profileDataGetValueHasValidUserType = profileDataGetValue.hasValidUserType();
                profileDataGetValueHasFullName = profileDataGetValue.hasFullName();
                profileDataGetValueBio = profileDataGetValue.getBio();
            }
            // Chooses which name getter runs later: bit 0x80000 selects the full name and 0x40000
            // the username. These bits exist only in the local copy for this pass.
            if ((dirtyFlags & 0x802L) != 0) {
                if (profileDataGetValueHasFullName) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            // A null bio counts as length 0, so the subtitle shows only for a bio of at least one
            // character.
            bindingBioValueNotEmpty = (profileDataGetValueBio != null ? profileDataGetValueBio.length() : 0) > 0;
        }
        if ((dirtyFlags & 0x804L) != 0) {
            if (footerText1 != null) {
                footerTextGetValue = footerText1.getValue();
            }
            // A null footer gives true, so the container shows; "" gives false; any other text
            // gives true.
            bindingFollowValueNotEmpty = !(footerTextGetValue != null ? footerTextGetValue.isEmpty() : false);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            // safeUnbox turns a null Integer into 0, so the content group shows only for a count
            // of 1 or more: 3 shows it, while null or 0 hides it.
            bindingGridValuePositive = ViewDataBinding.safeUnbox(counterData != null ? counterData.getValue() : null) > 0;
        }
        if ((dirtyFlags & 0x880L) != 0 && nameData != null) {
            nameDataGetValue = nameData.getValue();
        }
        if ((dirtyFlags & 0xb00L) != 0) {
            // A null empty value unboxes to false. A true value adds bits 0x2000 and 0x20000, and
            // a false one adds 0x1000 and 0x10000.
            emptyDataGetValueSafeUnbox = ViewDataBinding.safeUnbox(emptyData != null ? emptyData.getValue() : null);
            if ((dirtyFlags & 0xb00L) != 0) {
                if (emptyDataGetValueSafeUnbox) {
                    dirtyFlags |= 0x2000L | 0x20000L;
                } else {
                    dirtyFlags |= 0x1000L | 0x10000L;
                }
            }
            if ((dirtyFlags & 0x900L) != 0) {
                // The recycler view is visible when the empty value is false or null.
                emptyDataGetValueNotSafeUnbox = ViewDataBinding.safeUnbox(!emptyDataGetValueSafeUnbox);
            }
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            if (enabledData != null) {
                enabledDataGetValue = enabledData.getValue();
            }
            enabledDataGetValueNull = enabledDataGetValue == null;
            // Bits 0x8000 (loading null) and 0x4000 (loading not null) pick the branch that later
            // decides the action button's visibility.
            if ((dirtyFlags & 0x20000L) != 0) {
                if (enabledDataGetValueNull) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xa00L) != 0) {
                if (enabledDataGetValueNull) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            // A null loading value shows "-" in nameView. Any non-null value, true or false, shows
            // the follow label (the button shows only while not following).
            bindingNameValueText = enabledDataGetValueNull ? "-" : actionButton.getResources().getString(StringRes.follow);
        }
        if ((dirtyFlags & 0xc00L) != 0 && captionData != null) {
            captionDataGetValue = captionData.getValue();
        }
        if ((dirtyFlags & 0x80000L) != 0 && profileDataGetValue != null) {
            profileDataGetValueFullName = profileDataGetValue.getFullName();
        }
        if ((dirtyFlags & 0x40000L) != 0 && profileDataGetValue != null) {
            profileDataGetValueUsername = profileDataGetValue.getUsername();
        }
        // Runs only when the empty value is true. It rereads the loading value and repeats the
        // null checks so the bits below are set for this case.
        if ((dirtyFlags & 0x22000L) != 0) {
            if (enabledData != null) {
                enabledDataGetValue = enabledData.getValue();
            }
            // The secondary button can be visible only when the empty value is true and the
            // loading value is true.
            bindingActionValueVisible = (dirtyFlags & 0x2000L) != 0 && ViewDataBinding.safeUnbox(enabledDataGetValue);
            if ((dirtyFlags & 0x20000L) != 0) {
                enabledDataGetValueNull = enabledDataGetValue == null;
                if ((dirtyFlags & 0x20000L) != 0) {
                    if (enabledDataGetValueNull) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0xa00L) != 0) {
                    if (enabledDataGetValueNull) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            }
        }
        // Forces false whenever the empty value is false or null, whatever the earlier steps set.
        if ((dirtyFlags & 0xb00L) == 0 || !emptyDataGetValueSafeUnbox) {
            bindingActionValueVisible = false;
        }
        if ((dirtyFlags & 0x802L) != 0) {
            // A profile with a full name shows the full name, otherwise the username. A null
            // profile gives a null title, since both getters were skipped.
            bindingHandleValue = profileDataGetValueHasFullName ? profileDataGetValueFullName : profileDataGetValueUsername;
        }
        // Traced: empty true and loading false sets 0x4000, so the result is !false = true. Empty
        // true and loading null sets 0x8000, and the step below makes it true. Empty true and
        // loading true gives false. Empty false gives false.
        bindingNameValueVisible = (dirtyFlags & 0x4000L) != 0 ? !ViewDataBinding.safeUnbox(enabledDataGetValue) : false;
        if ((dirtyFlags & 0x20000L) != 0) {
            if (enabledDataGetValueNull) {
                bindingNameValueVisible = true;
            }
        } else {
            bindingNameValueVisible = false;
        }
        if ((dirtyFlags & 0xb00L) == 0 || !emptyDataGetValueSafeUnbox) {
            bindingNameValueVisible = false;
        }

        if ((dirtyFlags & 0x802L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, profileDataGetValueBio);
            VisibilityBinder.setVisible(this.subtitleView, bindingBioValueNotEmpty);
            AvatarBindingAdapters.loadImage(this.avatarView, profileDataGetValueProfileImg);
            TextViewBindingAdapter.setText(this.titleView, bindingHandleValue);
            VisibilityBinder.setVisible(this.iconView, profileDataGetValueHasValidUserType);
        }
        if ((dirtyFlags & 0xb00L) != 0) {
            // Outcomes: empty true with loading true shows only the secondary button; empty true
            // with loading false or null shows only the action button; empty false or null hides
            // both.
            VisibilityBinder.setVisible(this.actionButton, bindingNameValueVisible);
            VisibilityBinder.setVisible(this.secondaryButton, bindingActionValueVisible);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, bindingNameValueText);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // These fixed texts come from string resources and are written only on a full rebind,
            // since no setter sets bit 0x800.
            this.firstSectionView.setTitle(getRoot().getResources().getString(StringRes.title_one));
            this.secondSectionView.setTitle(getRoot().getResources().getString(StringRes.title_two));
            this.thirdSectionView.setTitle(getRoot().getResources().getString(StringRes.title_three));
            TextViewBindingAdapter.setText(this.secondaryButton, this.secondaryButton.getResources().getString(StringRes.following));
        }
        if ((dirtyFlags & 0x801L) != 0) {
            this.firstSectionView.setSubtitle(titleDataGetValue);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            this.secondSectionView.setSubtitle(captionDataGetValue);
        }
        if ((dirtyFlags & 0x880L) != 0) {
            this.thirdSectionView.setSubtitle(nameDataGetValue);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            VisibilityBinder.setVisible(this.contentGroup, bindingGridValuePositive);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            TextViewBindingAdapter.setText(this.footerView, footerTextGetValue);
            VisibilityBinder.setVisible(this.buttonContainer, bindingFollowValueNotEmpty);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            VisibilityBinder.setVisible(this.recyclerView, emptyDataGetValueNotSafeUnbox);
        }
        // The sections run last, after their titles and subtitles are set above, so they apply
        // this pass's values right away.
        executeBindingsOn(this.firstSectionView);
        executeBindingsOn(this.secondSectionView);
        executeBindingsOn(this.thirdSectionView);
    }
}
