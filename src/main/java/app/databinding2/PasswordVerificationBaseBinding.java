/*
 * Abstract data-binding base for the password verification layout, keeping its title text view and
 * the password, verifier and onProceed callback variables that PasswordVerificationBindingImpl
 * sets and reads.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import search2.SearchCategory;

public abstract class PasswordVerificationBaseBinding extends ViewDataBinding {

    public final AppCompatTextView titleView;
    protected String password;
    protected kotlin.jvm.functions.Function1<SearchCategory, kotlin.Unit> onProceed;
    protected SearchCategory verifier;

    protected PasswordVerificationBaseBinding(Object target, View root, int bindingComponentIndex, AppCompatTextView titleView) {
        super(target, root, bindingComponentIndex);
        this.titleView = titleView;
    }
}
