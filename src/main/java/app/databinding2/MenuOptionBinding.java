/*
 * Binds a menu row: the click listener goes on the container, and the description becomes both the
 * label text and the action icon's description. The icon and the selected flag go to the action
 * icon, and enabled picks the label color. Setters store a value, set one bit in dirtyFlags and
 * request a rebind. executeBindings snapshots and clears the bits and updates only views whose
 * bits, or the full-rebind bit 0x20, are set; mainIcon is never bound here.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytario.tourmalet.R;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import visibility.VisibilityBinder;

@SuppressWarnings("unchecked")
public class MenuOptionBinding extends MenuItemBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @NonNull
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // mainIcon carries no binding tag, so mapBindings finds it by this id and puts it at index
        // 3; for this reason the constructor does not clear its tag.
        viewIds.put(R.id.menu_option_action, 3);
    }

    // One bit per bound variable; the highest bit requests a full rebind.
    private long dirtyFlags = -1L;

    public MenuOptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View boundView) {
        this(bindingComponent, boundView, ViewDataBinding.mapBindings(bindingComponent, boundView, 4, includes, viewIds));
    }

    private MenuOptionBinding(@NonNull DataBindingComponent bindingComponent, @SuppressWarnings("ignored") View boundView, @NonNull Object[] objects) {
        // Index 0 is the container, 1 the action icon, 2 the label, and 3 the id-mapped main icon.
        super(bindingComponent, boundView, 0, (ImageView) objects[3], (ConstraintLayout) objects[0], (AppCompatImageView) objects[1], (TextView) objects[2]);
        this.container.setTag(null);
        this.actionIcon.setTag(null);
        this.labelText.setTag(null);
        this.setRootTag(boundView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask below, so this one bit makes the next pass refresh every bound
            // view.
            dirtyFlags = 0x20L;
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
        if (207 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (80 == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (209 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if (153 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (47 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit layout: selected 0x1, icon 0x2, enabled 0x4, clickListener 0x8, description 0x10, full
     * rebind 0x20.
     */
    public void setDescription(@Nullable String description) {
        this.description = description;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    public void setIcon(@Nullable Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }

    public void setSelected(@Nullable Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }

    public void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags under the same lock the setters use means a change made
        // after this snapshot keeps its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Field definitions.
        Boolean selected = this.selected;
        Drawable icon = this.icon;
        Boolean enabled = this.enabled;
        View.OnClickListener clickListener = this.clickListener;
        String description = this.description;
        boolean boolEnabled = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;
        int labelTextAndroidColorLabelTextGetContextColorRedLabelTextAndroidColorLabelTextGetContextColorBlack = 0;

        // Calculated local variables.
        if ((dirtyFlags & 0x21L) != 0L) {
            androidxDatabindingViewDataBindingSafeUnboxSelected = androidx.databinding.ViewDataBinding.safeUnbox(selected);
        }
        if ((dirtyFlags & 0x24L) != 0L) {
            // A null enabled unboxes to false and so takes the black branch.
            boolEnabled = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
            {
                // Marks on the local snapshot which color branch is taken, 0x80 for red and 0x40
                // for black; the field itself is untouched.
                dirtyFlags |= boolEnabled
                        ? 0x80L : 0x40L;
            }
            // Example: setEnabled(true) alone gives a snapshot of 0x4, 0x4 & 0x24 is nonzero, and
            // the label gets red500 resolved against its own context.
            labelTextAndroidColorLabelTextGetContextColorRedLabelTextAndroidColorLabelTextGetContextColorBlack = boolEnabled
                    ? androidx.databinding.ViewDataBinding.getColorFromResource(labelText, R.color.red500)
                    : androidx.databinding.ViewDataBinding.getColorFromResource(labelText, R.color.black);
        }

        // Setting field values.
        if ((dirtyFlags & 0x28L) != 0L) {
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            // The description is set only on SDK level 4 or higher; the label text below is set at
            // any level.
            if (getBuildSdkInt() >= 4) {
                this.actionIcon.setContentDescription(description);
            }
            TextViewBindingAdapter.setText(this.labelText, description);
        }
        if ((dirtyFlags & 0x22L) != 0L) {
            // After only setIcon, the snapshot is 0x2, and this is the single branch that runs.
            ImageViewBindingAdapter.setImageDrawable(this.actionIcon, icon);
        }
        if ((dirtyFlags & 0x21L) != 0L) {
            // selected, with null unboxed to false, is handed to VisibilityBinder for the action
            // icon, independently of the drawable set above.
            VisibilityBinder.setVisible(this.actionIcon, androidxDatabindingViewDataBindingSafeUnboxSelected);
        }
        if ((dirtyFlags & 0x24L) != 0L) {
            this.labelText.setTextColor(labelTextAndroidColorLabelTextGetContextColorRedLabelTextAndroidColorLabelTextGetContextColorBlack);
        }
    }

}
