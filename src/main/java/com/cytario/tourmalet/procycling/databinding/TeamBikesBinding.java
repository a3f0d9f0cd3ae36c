/*
 * Ties the team_bikes layout to its FrameLayout root and the one RecyclerView inside it. The
 * inflate overloads inflate unattached, attach to the parent only on request, and pass the root to
 * bind. bind finds the list by id and throws with the id's resource name when it is absent.
 */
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
 * View binding for team_bikes.
 */
public final class TeamBikesBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView recyclerView;

  private TeamBikesBinding(FrameLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TeamBikesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TeamBikesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.team_bikes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TeamBikesBinding bind(View rootView) {
    int id;
    missingId: {
      // id lives outside the labelled block so the throw after it can name the view that was not
      // found.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new TeamBikesBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
