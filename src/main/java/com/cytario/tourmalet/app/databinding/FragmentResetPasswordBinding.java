package com.cytario.tourmalet.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.cytario.tourmalet.R;

/**
 * View binding for fragment_reset_password. The root is reset_password_layout.
 */
public final class FragmentResetPasswordBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ProgressBar loadingReset;

  public final MaterialButton resetPasswordButton;

  public final ConstraintLayout resetPasswordLayout;

  public final TextInputEditText resetPasswordText;

  public final TextInputLayout resetPasswordTextLayout;

  private FragmentResetPasswordBinding(ConstraintLayout rootView, ProgressBar loadingReset,
      MaterialButton resetPasswordButton, ConstraintLayout resetPasswordLayout,
      TextInputEditText resetPasswordText, TextInputLayout resetPasswordTextLayout) {
    this.rootView = rootView;
    this.loadingReset = loadingReset;
    this.resetPasswordButton = resetPasswordButton;
    this.resetPasswordLayout = resetPasswordLayout;
    this.resetPasswordText = resetPasswordText;
    this.resetPasswordTextLayout = resetPasswordTextLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentResetPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentResetPasswordBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.loading_reset;
      ProgressBar loadingReset = ViewBindings.findChildViewById(rootView, id);
      if (loadingReset == null) {
        break missingId;
      }

      id = R.id.reset_password_button;
      MaterialButton resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      ConstraintLayout resetPasswordLayout = (ConstraintLayout) rootView;

      id = R.id.reset_password_text;
      TextInputEditText resetPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordText == null) {
        break missingId;
      }

      id = R.id.reset_password_text_layout;
      TextInputLayout resetPasswordTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordTextLayout == null) {
        break missingId;
      }

      return new FragmentResetPasswordBinding((ConstraintLayout) rootView, loadingReset,
          resetPasswordButton, resetPasswordLayout, resetPasswordText, resetPasswordTextLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
