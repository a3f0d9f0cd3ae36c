/*
 * Ties the riders layout to typed fields: the LinearLayout root, the riders list, the filter tabs
 * and the toolbar. The inflate overloads inflate unattached, add the root to the parent only on
 * request, and hand it to bind. bind finds the three children in order: list, tabs, toolbar. It
 * throws naming the first one not found, so a layout lacking both tabs and toolbar reports the
 * tabs.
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
 * View binding for riders.
 */
public final class RidersBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView ridersList;

  public final TabLayout filterTab;

  public final Toolbar toolbar;

  private RidersBinding(LinearLayout rootView, RecyclerView ridersList, TabLayout filterTab, Toolbar toolbar) {
    this.rootView = rootView;
    this.ridersList = ridersList;
    this.filterTab = filterTab;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RidersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RidersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root rather than the parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.riders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RidersBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id that was not found.
    missingId: {
      id = R.id.ridersList;
      RecyclerView ridersList = ViewBindings.findChildViewById(rootView, id);
      if (ridersList == null) {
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

      // Reached only when all three views were found; the root must be a LinearLayout for the
      // cast.
      return new RidersBinding((LinearLayout) rootView, ridersList, filterTab, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
