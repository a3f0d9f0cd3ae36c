/*
 * Binds the password text onto a title view and turns clicks on that title into a call of the
 * onProceed function with the current verifier. Setters record dirty bits under the object lock
 * and request a rebind; executeBindings applies the text and, on a full pass, the click listener.
 * Clicks do not go through the dirty bits: onClick reads verifier and onProceed at click time, so
 * setter calls made later take effect on the next click without a rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import search2.SearchCategory;

/**
 * Bits: 0x1 verifier, 0x2 password, 0x4 onProceed, 0x8 full pass from invalidateAll(). Clicks on the title
 * come back through onClick.
 */
public class PasswordVerificationBindingImpl extends PasswordVerificationBaseBinding implements ClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root ConstraintLayout taken from slot 0 of the mapped views.
     */
    private final ConstraintLayout mboundView0;
    /**
     * ClickCallback that forwards clicks to onClick with callback id 1.
     */
    private final android.view.View.OnClickListener mCallback1;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public PasswordVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PasswordVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 of the two-slot array is the title view.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
        );
        // -1 marks every bit dirty until invalidateAll replaces it with 0x8.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll() marks the full pass, the only pass whose bits attach it to
        // titleView.
        this.mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // An unknown id returns false; a value of the wrong type throws ClassCastException at its
        // cast.
        if (63 == variableId) {
            setVerifier((SearchCategory) variableValue);
        }
        else if (233 == variableId) {
            setPassword((String) variableValue);
        }
        else if (208 == variableId) {
            setOnProceed((kotlin.jvm.functions.Function1<SearchCategory, kotlin.Unit>) variableValue);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        return false;
    }

    /**
     * Bit 0x1 matches neither mask in executeBindings, so the rebind it requests changes no view;
     * the new verifier is picked up by onClick.
     */
    public void setVerifier(SearchCategory verifier) {
        this.verifier = verifier;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    public void setOnProceed(kotlin.jvm.functions.Function1<SearchCategory, kotlin.Unit> onProceed) {
        this.onProceed = onProceed;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(208);
        super.requestRebind();
    }

    public void setPassword(String password) {
        this.password = password;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(233);
        super.requestRebind();
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        SearchCategory lVerifier = verifier;
        kotlin.jvm.functions.Function1<SearchCategory, kotlin.Unit> lOnProceed = onProceed;
        // With a null onProceed, the click does nothing.
        boolean lOnProceedNotNull = lOnProceed != null;
        if (lOnProceedNotNull) {
            // The verifier is passed as it is, even if it is null.
            kotlin.Unit result = lOnProceed.invoke(lVerifier);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under one lock, so bits set during the pass are kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String lPassword = this.password;

        // The listener is set on full passes alone; mCallback1 is final, so each such pass sets
        // the same object.
        if ((dirtyFlags & 0x8L) != 0) {
            this.titleView.setOnClickListener(mCallback1);
        }
        // 0xa is the password bit 0x2 combined with 0x8. For example, setPassword alone gives 0x2
        // & 0xa = 0x2, so the text is rewritten while the listener step is skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, lPassword);
        }
    }

}
