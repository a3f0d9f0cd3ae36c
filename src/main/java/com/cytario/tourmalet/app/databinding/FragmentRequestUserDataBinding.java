package com.cytario.tourmalet.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.cytario.tourmalet.R;

/**
 * View binding for fragment_request_user_data. The root is request_data_constraint.
 */
public final class FragmentRequestUserDataBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ProgressBar loadingReset;

  public final ConstraintLayout requestDataConstraint;

  public final MaterialButton sendRequestBtn;

  public final Toolbar toolbar;

  private FragmentRequestUserDataBinding(ConstraintLayout rootView, ProgressBar loadingReset,
      ConstraintLayout requestDataConstraint, MaterialButton sendRequestBtn, Toolbar toolbar) {
    this.rootView = rootView;
    this.loadingReset = loadingReset;
    this.requestDataConstraint = requestDataConstraint;
    this.sendRequestBtn = sendRequestBtn;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentRequestUserDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRequestUserDataBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_request_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRequestUserDataBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.loading_reset;
      ProgressBar loadingReset = ViewBindings.findChildViewById(rootView, id);
      if (loadingReset == null) {
        break missingId;
      }

      ConstraintLayout requestDataConstraint = (ConstraintLayout) rootView;

      id = R.id.send_request_btn;
      MaterialButton sendRequestBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentRequestUserDataBinding((ConstraintLayout) rootView, loadingReset,
          requestDataConstraint, sendRequestBtn, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
