/*
 * Holds typed references to a page's list, loading spinner and no-results text inside a
 * FrameLayout root. inflate never attaches while inflating; it adds the root to the parent when
 * attachToParent is true and then passes it to bind. bind finds the three children by id and
 * throws NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytario.tourmalet.R;

/**
 * View binding for the race directory page (layout dalno_lor_page).
 */
public final class DalnoLorPageFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView dalnoLorList;

  public final ProgressBar dalnoLorLoading;

  public final TextView dalnoLorNoResults;

  private DalnoLorPageFragmentBinding(FrameLayout rootView, RecyclerView dalnoLorList,
      ProgressBar dalnoLorLoading, TextView dalnoLorNoResults) {
    this.rootView = rootView;
    this.dalnoLorList = dalnoLorList;
    this.dalnoLorLoading = dalnoLorLoading;
    this.dalnoLorNoResults = dalnoLorNoResults;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DalnoLorPageFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, while the parent still supplies
    // the layout params.
    View root = inflater.inflate(R.layout.dalno_lor_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DalnoLorPageFragmentBinding bind(View rootView) {
    int id;
    // The order of the lookups decides which missing view is reported. If both the loading bar and
    // the no-results text are absent, the message names only dalnoLorLoading.
    missingId: {
      id = R.id.dalnoLorList;
      RecyclerView dalnoLorList = ViewBindings.findChildViewById(rootView, id);
      if (dalnoLorList == null) {
        break missingId;
      }

      id = R.id.dalnoLorLoading;
      ProgressBar dalnoLorLoading = ViewBindings.findChildViewById(rootView, id);
      if (dalnoLorLoading == null) {
        break missingId;
      }

      id = R.id.dalnoLorNoResults;
      TextView dalnoLorNoResults = ViewBindings.findChildViewById(rootView, id);
      if (dalnoLorNoResults == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DalnoLorPageFragmentBinding((FrameLayout) rootView, dalnoLorList, dalnoLorLoading,
          dalnoLorNoResults);
    }
    // getResourceName gives the id in the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
