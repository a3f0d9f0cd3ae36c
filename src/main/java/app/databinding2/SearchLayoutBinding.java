/*
 * Gives typed access to a search screen built on a ConstraintLayout: a cancel text, a filter
 * TabLayout, a text input layout with its edit text, and a ViewPager2. bind is the only way in. It
 * looks each view up in a fixed order and either wraps them all or throws on the first id it
 * cannot find. getRoot returns the root that was passed to bind.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cytario.tourmalet.R;

/**
 * Holds the root and five child views, all non-null once built through bind.
 */
public final class SearchLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView searchCancelText;

  @NonNull
  public final TabLayout searchFilterTab;

  @NonNull
  public final TextInputLayout searchInput;

  @NonNull
  public final TextInputEditText searchInputText;

  @NonNull
  public final ViewPager2 searchViewpager;

  private SearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView searchCancelText, @NonNull TabLayout searchFilterTab,
      @NonNull TextInputLayout searchInput, @NonNull TextInputEditText searchInputText,
      @NonNull ViewPager2 searchViewpager) {
    this.rootView = rootView;
    this.searchCancelText = searchCancelText;
    this.searchFilterTab = searchFilterTab;
    this.searchInput = searchInput;
    this.searchInputText = searchInputText;
    this.searchViewpager = searchViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order matters only for the error: when several views are absent, the message names the
    // earliest id in this sequence.
    missingId: {
      id = R.id.search_cancel_text;
      AppCompatTextView searchCancelText = ViewBindings.findChildViewById(rootView, id);
      if (searchCancelText == null) {
        break missingId;
      }

      id = R.id.search_filter_tab;
      TabLayout searchFilterTab = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterTab == null) {
        break missingId;
      }

      id = R.id.search_input;
      TextInputLayout searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_input_text;
      TextInputEditText searchInputText = ViewBindings.findChildViewById(rootView, id);
      if (searchInputText == null) {
        break missingId;
      }

      id = R.id.search_viewpager;
      ViewPager2 searchViewpager = ViewBindings.findChildViewById(rootView, id);
      if (searchViewpager == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new SearchLayoutBinding((ConstraintLayout) rootView, searchCancelText,
          searchFilterTab, searchInput, searchInputText, searchViewpager);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
