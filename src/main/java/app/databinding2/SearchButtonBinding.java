/*
 * Binds a button row: one click listener goes on both the root and the button, a label becomes the
 * button text, and a recent flag chooses between two search icons. Setters store into inherited
 * fields (label into text, recent into enabled), set a bit and request a rebind. executeBindings
 * snapshots and clears the bits and updates only what changed, with 0x8 forcing everything.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cytario.tourmalet.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.drawable.ThemeResources;

@SuppressWarnings("unchecked")
public class SearchButtonBinding extends ActionButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @NonNull
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The divider is found by this id at index 2 and passed to the base constructor; it has no
        // binding tag, so the constructor does not clear it.
        viewIds.put(R.id.div_bar, 2);
    }

    // One bit per bound variable; the highest bit requests a full rebind.
    private long dirtyFlags = -1L;

    @NonNull
    private final LinearLayout root;

    public SearchButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View boundView) {
        this(bindingComponent, boundView, ViewDataBinding.mapBindings(bindingComponent, boundView, 3, includes, viewIds));
    }

    private SearchButtonBinding(@NonNull DataBindingComponent bindingComponent, @SuppressWarnings("ignored") View boundView, @NonNull Object[] objects) {
        super(bindingComponent, boundView, 0, (View) objects[2], (MaterialButton) objects[1]);
        this.root = (LinearLayout) objects[0];
        this.root.setTag(null);
        this.button.setTag(null);
        this.setRootTag(boundView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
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
        // Unknown ids return false and leave state unchanged.
        boolean variableSet = true;
        if (228 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (229 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (102 == variableId) {
            setRecent((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bits: clickListener 0x1, label 0x2, recent 0x4, full rebind 0x8.
     */
    public void setRecent(@Nullable Boolean recent) {
        this.enabled = recent;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }

    public void setLabel(@Nullable String label) {
        this.text = label;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(229);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock lets a setter that runs during this pass
        // keep its bit for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Field definitions.
        String label = this.text;
        Boolean recent = this.enabled;
        View.OnClickListener clickListener = this.clickListener;
        boolean androidxDatabindingViewDataBindingSafeUnboxRecent = false;
        Drawable buttonButtonAndroidIconGetContextDrawableGetContextRecentButtonSearchButtonButtonAndroidIconGetContextDrawableIcSearchGryRecent = null;

        // Calculated local variables.
        if ((dirtyFlags & 0xcL) != 0L) {
            androidxDatabindingViewDataBindingSafeUnboxRecent = androidx.databinding.ViewDataBinding.safeUnbox(recent);
            {
                // Records the chosen icon branch in the local snapshot only: 0x20 when recent is
                // true, 0x10 otherwise.
                dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxRecent
                        ? 0x20L : 0x10L;
            }
            // Example: setRecent(null) gives a snapshot of 0x4, safeUnbox yields false, and the
            // button gets ic_search_grey; only true selects ic_recent_search. Both are loaded
            // through ThemeResources with the button's context.
            buttonButtonAndroidIconGetContextDrawableGetContextRecentButtonSearchButtonButtonAndroidIconGetContextDrawableIcSearchGryRecent = androidxDatabindingViewDataBindingSafeUnboxRecent
                    ? ThemeResources.getDrawable(button.getContext(), R.drawable.ic_recent_search)
                    : ThemeResources.getDrawable(button.getContext(), R.drawable.ic_search_grey);
        }

        // Setting field values.
        if ((dirtyFlags & 0x9L) != 0L) {
            // The same listener, or null, is applied to the whole row and to the button, so a tap
            // on either runs it.
            this.root.setOnClickListener(clickListener);
            this.button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            TextViewBindingAdapter.setText(this.button, label);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            // Runs whenever recent or the full bit is set, so the icon is replaced even when the
            // chosen drawable is the same as before.
            this.button.setIcon(buttonButtonAndroidIconGetContextDrawableGetContextRecentButtonSearchButtonButtonAndroidIconGetContextDrawableIcSearchGryRecent);
        }
    }
}
