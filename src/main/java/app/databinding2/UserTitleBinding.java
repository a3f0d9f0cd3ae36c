/*
 * Binds a user row: a name goes to the avatar adapter for the left icon, and a user title becomes
 * the title text and the left icon's description. An enabled flag is handed to VisibilityBinder
 * for the right icon, and a click listener goes on the root. Setters store into the base class
 * fields (name into title, user title into subtitle), set a bit and request a rebind.
 * executeBindings takes and clears the bits and updates only the matching views, with 0x10 forcing
 * all of them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytario.tourmalet.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.image.AvatarBindingAdapters;
import visibility.VisibilityBinder;

@SuppressWarnings("unchecked")
public class UserTitleBinding extends IconTextRowBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // The action row has no binding tag, so mapBindings finds it by this id at index 4, and
        // the constructor leaves its tag alone.
        viewIds.put(R.id.usertitle, 4);
    }

    // One bit per bound variable; the highest bit requests a full rebind.
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout root;

    public UserTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View boundView) {
        this(bindingComponent, boundView, ViewDataBinding.mapBindings(bindingComponent, boundView, 5, includes, viewIds));
    }

    private UserTitleBinding(@NonNull DataBindingComponent bindingComponent, @SuppressWarnings("ignored") View boundView, @NonNull Object[] objects) {
        // Index 1 is the left icon, 3 the right icon, 2 the title, and 4 the id-mapped action row;
        // index 0 is the root kept in this class.
        super(bindingComponent, boundView, 0, (ImageView) objects[1], (ImageView) objects[3], (AppCompatTextView) objects[2], (LinearLayout) objects[4]);
        this.root = (ConstraintLayout) objects[0];
        this.root.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(boundView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask in executeBindings, so one assignment covers all four updates.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (180 == variableId) {
            setName((java.lang.String) variable);
        }
        else if (110 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if (245 == variableId) {
            setUserTitle((java.lang.String) variable);
        }
        else if (177 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bits: name 0x1, enabled 0x2, userTitle 0x4, clickListener 0x8, full rebind 0x10.
     */
    public void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    public void setName(@Nullable String name) {
        this.title = name;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(180);
        super.requestRebind();
    }

    public void setUserTitle(@Nullable String userTitle) {
        this.subtitle = userTitle;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(245);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing under the lock lets a setter that runs mid-pass keep its bit for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Field definitions.
        String name = this.title;
        Boolean enabled = this.enabled;
        String userTitle = this.subtitle;
        View.OnClickListener clickListener = this.clickListener;
        boolean moveOutEnabled = false;

        // Calculated local variables.
        if ((dirtyFlags & 0x12L) != 0L) {
            // A null enabled unboxes to false, which is what reaches the right icon below.
            moveOutEnabled = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
        }

        // Setting field values.
        if ((dirtyFlags & 0x18L) != 0L) {
            this.root.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            // The description is set only on SDK level 4 or higher, while the title text below is
            // set at any level.
            if (getBuildSdkInt() >= 4) {
                this.leftIcon.setContentDescription(userTitle);
            }
            TextViewBindingAdapter.setText(this.titleText, userTitle);
        }
        if ((dirtyFlags & 0x11L) != 0L) {
            // Example: setName("x") alone gives a snapshot of 0x1, and only this branch passes
            // (0x1 & 0x11). The avatar is refreshed, while the title, click listener and right
            // icon keep their state.
            AvatarBindingAdapters.setAvatar(this.leftIcon, name);
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            VisibilityBinder.setVisible(this.rightIcon, moveOutEnabled);
        }
    }
}
