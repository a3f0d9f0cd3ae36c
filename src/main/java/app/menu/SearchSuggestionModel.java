/*
 * Epoxy data-binding model for one search suggestion row in the view_holder_search_suggestion
 * layout. Chained setters fill three fields, and binding pushes them into the layout: all at once
 * on a first bind, or only the changed ones when rebinding against an earlier
 * SearchSuggestionModel. equals and hashCode read the same fields and judge both listeners by
 * presence alone, which keeps diffing and partial rebinds in step. The pre- and post-bind hooks
 * check that no setter ran after the model was added.
 */
package app.menu;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.cytario.tourmalet.R;

public class SearchSuggestionModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, SearchItemBuilder {
  /**
   * Optional visibility callback; only whether it is null counts in equals and hashCode.
   */
  private OnModelVisibilityChangedListener<SearchSuggestionModel, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

  private String suggestionItem;

  /**
   * Boxed, so null, TRUE and FALSE are three distinct values for binding and comparison.
   */
  private Boolean isRecentSearch;

  private View.OnClickListener suggestionClick;


  /**
   * Full bind. setVariable returns false when the layout has no variable with that id, and that
   * becomes an IllegalStateException; since the checks run in order, a missing first variable
   * stops the bind before the others are set.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    if (!dataBinding.setVariable(229, suggestionItem)) {
      throw new IllegalStateException("The attribute suggestionItem was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(102, isRecentSearch)) {
      throw new IllegalStateException("The attribute isRecentSearch was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(228, suggestionClick)) {
      throw new IllegalStateException("The attribute suggestionClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Rebinds only the variables that differ from the previously bound model.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // A previous model of another type, or null, gives nothing to diff against, so every variable
    // is set.
    if (!(previousModel instanceof SearchSuggestionModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    SearchSuggestionModel that = (SearchSuggestionModel) previousModel;
    // Null-safe inequality: old "pizza" and new "pizza" skips the call; old null and new "pizza"
    // rebinds; both null skips.
    if (suggestionItem != null ? !suggestionItem.equals(that.suggestionItem) : that.suggestionItem != null) {
      dataBinding.setVariable(229, suggestionItem);
    }
    if (isRecentSearch != null ? !isRecentSearch.equals(that.isRecentSearch) : that.isRecentSearch != null) {
      dataBinding.setVariable(102, isRecentSearch);
    }
    // The listener is rebound only on a switch between null and non-null, the same test equals
    // uses. These calls do not check setVariable's result.
    if ((suggestionClick == null) != (that.suggestionClick == null)) {
      dataBinding.setVariable(228, suggestionClick);
    }
  }

  /**
   * This should return the layout resource that will be used to create one of these views
   */
  @Override
  protected int getDefaultLayout(
      ) {
        return R.layout.view_holder_search_suggestion
        ;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * After binding, checks that no setter ran during the bind; handlePreBind below makes the same
   * check for changes between adding the model to a controller and binding it.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * The id overloads return this typed as SearchSuggestionModel so a chain can continue into the
   * setters.
   */
  @Override
  public SearchSuggestionModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchSuggestionModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Each setter calls onMutation() before writing, so the base model is told of every change; null
   * is stored as given.
   */
  @Override
  public SearchSuggestionModel suggestionItem(String suggestionItem) {
    onMutation();
    this.suggestionItem = suggestionItem;
    return this;
  }

  @Override
  public SearchSuggestionModel isRecentSearch(Boolean isRecentSearch) {
    onMutation();
    this.isRecentSearch = isRecentSearch;
    return this;
  }

  @Override
  public SearchSuggestionModel suggestionClick(View.OnClickListener suggestionClick) {
    onMutation();
    this.suggestionClick = suggestionClick;
    return this;
  }

  /**
   * Reads the listener once, calls it with this model if present, then passes the same event to
   * the base class.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    OnModelVisibilityChangedListener<SearchSuggestionModel, DataBindingEpoxyModel.DataBindingHolder> listener = visibilityChangedListener;
    if (listener != null) {
      listener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SearchSuggestionModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchSuggestionModel that = (SearchSuggestionModel) o;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (suggestionItem != null ? !suggestionItem.equals(that.suggestionItem) : that.suggestionItem != null) {
      return false;
    }
    if (isRecentSearch != null ? !isRecentSearch.equals(that.isRecentSearch) : that.isRecentSearch != null) {
      return false;
    }
    if ((suggestionClick == null) != (that.suggestionClick == null)) {
      return false;
    }
    return true;
  }

  /**
   * Matches equals: listeners add 1 or 0, the other fields add their own hash. The three zero
   * terms still multiply by 31, so with all four fields null the result is super.hashCode() times
   * 31 to the 7th, wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (suggestionItem != null ? suggestionItem.hashCode() : 0);
    result = 31 * result + (isRecentSearch != null ? isRecentSearch.hashCode() : 0);
    result = 31 * result + (suggestionClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ViewHolderSearchSuggestionBindingModel_{"
        + "suggestionItem=" + suggestionItem
        + ", isRecentSearch=" + isRecentSearch
        + ", suggestionClick=" + suggestionClick
        + "}"
        + super.toString();
  }
}
