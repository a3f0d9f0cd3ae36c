/*
 * Gives typed access to a menu screen's LinearLayout root, its EpoxyRecyclerView and its Toolbar.
 * The inflate methods inflate the fragment_menu layout and pass the result to bind. bind looks
 * each child up by id and either builds the binding or throws, naming the first id it could not
 * find.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cytario.tourmalet.R;

public final class MenuFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpoxyRecyclerView menuList;

  @NonNull
  public final Toolbar toolbar;

  private MenuFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EpoxyRecyclerView menuList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.menuList = menuList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates without attaching and adds the view afterwards, so attachToRoot true needs a
    // non-null parent; the one-argument overload passes null and false.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.menu_list;
      EpoxyRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws.
      return new MenuFragmentBinding((LinearLayout) rootView, menuList, toolbar);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
