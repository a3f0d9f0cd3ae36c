/*
 * Binds the fragment_bikes layout to a typed object holding its list, filter tabs and toolbar.
 * inflate builds the layout and hands the root to bind, which looks up each required view by id
 * and fails with a named exception if one is absent.
 */
package com.cytario.tourmalet.procycling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import com.cytario.tourmalet.procycling.R;

/**
 * View binding for fragment_bikes.
 */
public final class FragmentBikesBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView bikesList;

  public final TabLayout filterTab;

  public final Toolbar toolbar;

  private FragmentBikesBinding(LinearLayout rootView, RecyclerView bikesList, TabLayout filterTab, Toolbar toolbar) {
    this.rootView = rootView;
    this.bikesList = bikesList;
    this.filterTab = filterTab;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentBikesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBikesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root itself; with attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_bikes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBikesBinding bind(View rootView) {
    int id;
    // Lookups run in the order bikesList, filterTab, toolbar and stop at the first view that is
    // missing. id still holds that view's id, so if filterTab is absent the message names
    // filterTab even when toolbar is missing too.
    missingId: {
      id = R.id.bikesList;
      RecyclerView bikesList = ViewBindings.findChildViewById(rootView, id);
      if (bikesList == null) {
        break missingId;
      }

      id = R.id.filterTab;
      TabLayout filterTab = ViewBindings.findChildViewById(rootView, id);
      if (filterTab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All three views were found here; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new FragmentBikesBinding((LinearLayout) rootView, bikesList, filterTab, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
