package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import search2.SearchCategory;

/**
 * Bits: 0x1 verifier, 0x2 password, 0x4 onProceed, 0x8 full pass from A(). Clicks on the title
 * come back through onClick.
 */
public class PasswordVerificationBindingImpl extends PasswordVerificationBaseBinding implements ClickCallback.Listener {

    private static final ViewDataBinding.i_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback1;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public PasswordVerificationBindingImpl(androidx.databinding.e_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.D(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PasswordVerificationBindingImpl(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        O(root);
        // Assigned before A() marks the full pass, the only pass whose bits attach it to
        // titleView.
        this.mCallback1 = new ClickCallback(this, 1);
        A();
    }

    @Override
    public void A() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        J();
    }

    @Override
    public boolean y() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean Q(int variableId, Object variableValue) {
        boolean variableSet = true;
        if (63 == variableId) {
            setVerifier((SearchCategory) variableValue);
        }
        else if (233 == variableId) {
            setPassword((String) variableValue);
        }
        else if (208 == variableId) {
            setOnProceed((qo0.l_2<SearchCategory, fo0.e0_2>) variableValue);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean F(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        return false;
    }

    public void setVerifier(SearchCategory verifier) {
        this.verifier = verifier;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        e(63);
        super.J();
    }

    public void setOnProceed(qo0.l_2<SearchCategory, fo0.e0_2> onProceed) {
        this.onProceed = onProceed;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        e(208);
        super.J();
    }

    public void setPassword(String password) {
        this.password = password;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        e(233);
        super.J();
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // Reads verifier and onProceed at click time, so later setter calls take effect without a
        // rebind. callbackId is not checked.
        SearchCategory lVerifier = verifier;
        qo0.l_2<SearchCategory, fo0.e0_2> lOnProceed = onProceed;
        boolean lOnProceedNotNull = lOnProceed != null;
        // A null onProceed makes the click do nothing. A null verifier is passed on as is.
        if (lOnProceedNotNull) {
            fo0.e0_2 result = lOnProceed.invoke(lVerifier);
        }
    }

    @Override
    protected void n() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String lPassword = this.password;

        // Only bit 0x8 is tested here, so the listener is attached on the full pass and never
        // replaced.
        if ((dirtyFlags & 0x8L) != 0) {
            this.titleView.setOnClickListener(mCallback1);
        }
        // 0xa = 0x8 | 0x2: the password string becomes the title text.
        if ((dirtyFlags & 0xaL) != 0) {
            g4.e_2.c(this.titleView, lPassword);
        }
    }

}
