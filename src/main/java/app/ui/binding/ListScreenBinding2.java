/*
 * View binding for a list screen made of an Epoxy recycler view and a toolbar under a LinearLayout
 * root. inflate builds the layout and passes the root to bind. bind looks up both children by id
 * and throws NullPointerException naming the resource of the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.epoxy.EpoxyRecyclerView;

import app.ui.models.LayoutIds;
import app.ui.models.ViewIds;

public final class ListScreenBinding2 implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootLayout;

  public final EpoxyRecyclerView recyclerView;

  public final Toolbar toolbar;

  private ListScreenBinding2(LinearLayout rootView,
                             EpoxyRecyclerView recyclerView, Toolbar toolbar) {
    this.rootLayout = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static ListScreenBinding2 bind(View rootView) {
    int id;
    // The labelled block sends each failed lookup to one error path, with id holding the id that
    // was missing.
    missingId: {
      id = ViewIds.recyclerView;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new ListScreenBinding2((LinearLayout) rootView, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ListScreenBinding2 inflate(LayoutInflater inflater) {
    // With no parent the layout is inflated unattached and only its own layout params apply.
    return inflate(inflater, null, false);
  }

  public static ListScreenBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the root is added only through addView when asked;
    // attachToParent true with a null parent fails there with NullPointerException.
    View root = inflater.inflate(LayoutIds.listScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
