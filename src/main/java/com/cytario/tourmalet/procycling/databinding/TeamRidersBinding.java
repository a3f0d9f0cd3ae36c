/*
 * Ties the team_riders layout to its FrameLayout root and its teamRiders list. The inflate
 * overloads inflate unattached, join the parent only on request, and hand the root to bind. bind
 * searches the root for the list by id and throws with that id's resource name if it is absent.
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
 * View binding for team_riders.
 */
public final class TeamRidersBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView teamRiders;

  private TeamRidersBinding(FrameLayout rootView, RecyclerView teamRiders) {
    this.rootView = rootView;
    this.teamRiders = teamRiders;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TeamRidersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TeamRidersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.team_riders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TeamRidersBinding bind(View rootView) {
    int id;
    missingId: {
      // Stored before searching, so a failed lookup leaves the id for the error message.
      id = R.id.teamRiders;
      RecyclerView teamRiders = ViewBindings.findChildViewById(rootView, id);
      if (teamRiders == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which the layout's root must be.
      return new TeamRidersBinding((FrameLayout) rootView, teamRiders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
