package com.cytario.tourmalet.procycling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytario.tourmalet.procycling.R;

/**
 * View binding for bike_details.
 */
public final class BikeDetailsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView detailsList;

  private BikeDetailsBinding(FrameLayout rootView, RecyclerView detailsList) {
    this.rootView = rootView;
    this.detailsList = detailsList;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BikeDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BikeDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root itself; with attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.bike_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BikeDetailsBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so after a break the exception names the view that was
    // missing.
    missingId: {
      id = R.id.detailsList;
      RecyclerView detailsList = ViewBindings.findChildViewById(rootView, id);
      if (detailsList == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's root must be a FrameLayout or the cast
      // throws.
      return new BikeDetailsBinding((FrameLayout) rootView, detailsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
