/*
 * Ties the rider_details layout, whose root is itself the list, to a binding that holds that one
 * RecyclerView as both root and riderDetails. inflate inflates unattached, attaches on request,
 * then binds; bind casts the view instead of searching its children.
 */
package com.cytario.tourmalet.procycling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cytario.tourmalet.procycling.R;

/**
 * View binding for rider_details. The root is rider_details' list, riderDetails.
 */
public final class RiderDetailsBinding implements ViewBinding {
  private final RecyclerView rootView;

  public final RecyclerView riderDetails;

  private RiderDetailsBinding(RecyclerView rootView, RecyclerView riderDetails) {
    this.rootView = rootView;
    this.riderDetails = riderDetails;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static RiderDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RiderDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.rider_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RiderDetailsBinding bind(View rootView) {
    // A null would otherwise pass the cast and yield a binding whose two views are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    RecyclerView riderDetails = (RecyclerView) rootView;
    // The same object fills both fields, so getRoot() and riderDetails are one view.
    return new RiderDetailsBinding(riderDetails, riderDetails);
  }
}
