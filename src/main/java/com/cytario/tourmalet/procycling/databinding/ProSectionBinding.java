/*
 * Ties the pro_section layout to typed fields: the root LinearLayout, its compose view and its
 * toolbar. Both inflate overloads inflate the layout unattached, add it to the parent only when
 * asked, and pass the root to bind. bind looks up each child by id under the root. It throws,
 * naming the id, when one is absent.
 */
package com.cytario.tourmalet.procycling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytario.tourmalet.procycling.R;

/**
 * View binding for pro_section.
 */
public final class ProSectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ComposeView composeView;

  public final Toolbar toolbar;

  private ProSectionBinding(LinearLayout rootView, ComposeView composeView, Toolbar toolbar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProSectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, so bind
    // gets the LinearLayout it casts.
    View root = inflater.inflate(R.layout.pro_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProSectionBinding bind(View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the first view not found,
    // and the message below names it.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ProSectionBinding((LinearLayout) rootView, composeView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
