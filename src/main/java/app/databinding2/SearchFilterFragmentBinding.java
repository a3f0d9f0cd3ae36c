/*
 * Declares the binding for a search filter screen: one bindable LiveData<SearchViewState>, plus
 * final references to an error view, a results list, a progress bar and two guidelines. It binds
 * an existing view instead of inflating one. bind uses the default data binding component and goes
 * through inflateBind, which asks ViewDataBinding.bind for the fragment_search_filter layout and
 * casts the result.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cytario.tourmalet.R;
import com.cytario.tourmalet.app.ui.search.ui.widget.SearchErrorView;
import search.state.SearchViewState;


public abstract class SearchFilterFragmentBinding extends ViewDataBinding {
  @Bindable
  protected LiveData<SearchViewState> loadState;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final SearchErrorView searchErrorView;

  @NonNull
  public final EpoxyRecyclerView resultsList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Views arrive in a fixed order, error view first and the two guidelines last, and the subclass
   * must follow it.
   */
  protected SearchFilterFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SearchErrorView searchErrorView, EpoxyRecyclerView resultsList,
      ProgressBar progressBar, Guideline startGuideline, Guideline endGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchErrorView = searchErrorView;
    this.resultsList = resultsList;
    this.progressBar = progressBar;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
  }

  public abstract void setLoadState(@Nullable LiveData<SearchViewState> loadState);

  @Deprecated
  @NonNull
  public static SearchFilterFragmentBinding inflateBind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding created for this layout id is of this type.
    return (SearchFilterFragmentBinding) ViewDataBinding.bind(component, view, R.layout.fragment_search_filter);
  }

  @NonNull
  public static SearchFilterFragmentBinding bind(@NonNull View view) {
    return inflateBind(view, DataBindingUtil.getDefaultComponent());
  }
}
