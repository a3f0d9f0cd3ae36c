/*
 * View binding for the password verification fragment layout: a LinearLayout root with cancel and
 * proceed buttons, a text input layout with its edit text, and a title. bind resolves each child
 * by id in a fixed order and either builds the binding or throws, naming the first id it did not
 * find. inflate creates the layout and passes it to bind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cytario.tourmalet.R;

public final class PasswordVerificationFragmentBinding implements androidx.viewbinding.ViewBinding {
    public final MaterialButton cancelButton;
    public final TextInputEditText passwordField;
    public final TextInputLayout passwordLayout;
    public final MaterialButton proceedButton;
    private final LinearLayout rootView;
    public final TextView titleView;

    private PasswordVerificationFragmentBinding(
            LinearLayout rootView,
            MaterialButton cancelButton,
            TextInputEditText passwordField,
            TextInputLayout passwordLayout,
            MaterialButton proceedButton,
            TextView titleView
    ) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.passwordField = passwordField;
        this.passwordLayout = passwordLayout;
        this.proceedButton = proceedButton;
        this.titleView = titleView;
    }

    public static PasswordVerificationFragmentBinding bind(View rootView) {
        // Declared outside the block so that the throw after it can still read the last id tried.
        int id;
        // Leaves the block with the id of the first missing view.
        missingId: {
            id = R.id.password_cancel;
            // findChildViewById searches the root's descendants for the id; a null result jumps
            // straight to the throw.
            MaterialButton cancelButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.password_edit_text;
            TextInputEditText passwordField = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (passwordField == null) {
                break missingId;
            }
            id = R.id.password_layout;
            TextInputLayout passwordLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }
            id = R.id.password_procced;
            MaterialButton proceedButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (proceedButton == null) {
                break missingId;
            }
            id = R.id.verification_password_title;
            TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only when all five views were found; the root is cast to LinearLayout, so a
            // root of any other type throws ClassCastException.
            return new PasswordVerificationFragmentBinding((LinearLayout) rootView, cancelButton, passwordField, passwordLayout, proceedButton, titleView);
        }
        // Example: if password_layout is absent, id still holds it, and the message ends with its
        // full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static PasswordVerificationFragmentBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout is inflated without parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    public static PasswordVerificationFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching the view; adding it to the parent is
        // a separate step done on request.
        View root = inflater.inflate(R.layout.password_verification_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
