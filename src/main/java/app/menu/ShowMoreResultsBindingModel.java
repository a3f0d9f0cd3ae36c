/*
 * Models the "show more results" row in search: a text, a SearchCategory filter and a Kotlin
 * callback that takes a SearchCategory, all bound into the show-more layout. Callers set them
 * through text, setFilterType, setShowMoreClick and setStringId, then add the model to an Epoxy
 * controller. The full bind writes all three variables and throws if one is missing from the
 * layout. A rebind against an earlier model of the same class writes only what changed. equals and
 * hashCode compare text and filterType by value and the callback by presence, and Epoxy relies on
 * them for diffing and for its post-add change checks.
 */
package app.menu;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.cytario.tourmalet.R;
import search2.SearchCategory;

public class ShowMoreResultsBindingModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ShowMoreResultsBuilder {
  /**
   * Used only in onVisibilityChanged. For equality and hashing only whether it is null matters.
   */
  private OnModelVisibilityChangedListener<ShowMoreResultsBindingModel, DataBindingEpoxyModel.DataBindingHolder> onBoundListener;

  private String text;

  /**
   * Kotlin function from SearchCategory to Unit, handed to the layout as a variable. Compared only
   * by presence.
   */
  private kotlin.jvm.functions.Function1<SearchCategory, kotlin.Unit> showMoreClick;

  /**
   * Compared with equals, so two rebuilt rows with equal categories count as unchanged.
   */
  private SearchCategory filterType;

  /**
   * Writes text, filterType and showMoreClick in that order. A false result from setVariable
   * throws IllegalStateException and skips the rest. These ids must match those in the diffing
   * overload.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    if (!dataBinding.setVariable(233, text)) {
      throw new IllegalStateException(
          "The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(63, filterType)) {
      throw new IllegalStateException(
          "The attribute filterType was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(208, showMoreClick)) {
      throw new IllegalStateException(
          "The attribute showMoreClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * A previous model of another class gets the full bind. For the same class, text and filterType
   * are rewritten only when they differ under a null-safe equals, and the callback only when
   * exactly one side is null. For example, an unchanged text with a filter changed from one
   * category to another writes only filterType.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof ShowMoreResultsBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    ShowMoreResultsBindingModel that = (ShowMoreResultsBindingModel) previousModel;
    if (text != null ? !text.equals(that.text) : that.text != null) {
      dataBinding.setVariable(233, this.text);
    }
    if (filterType != null ? !filterType.equals(that.filterType) : that.filterType != null) {
      dataBinding.setVariable(63, this.filterType);
    }
    if ((showMoreClick == null) != (that.showMoreClick == null)) {
      dataBinding.setVariable(208, this.showMoreClick);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * onMutation runs before the field changes, letting Epoxy reject edits to a model that is
   * already added.
   */
  @Override
  public ShowMoreResultsBindingModel setFilterType(SearchCategory filterType) {
    onMutation();
    this.filterType = filterType;
    return this;
  }

  /**
   * Fails with the message if the model's state changed during bind.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Adds to the controller, then captures the state that the pre- and post-bind checks compare
   * with.
   */
  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  /**
   * Fails if the model was changed after addTo but before bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder lifecycleOwner, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ShowMoreResultsBindingModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * super.id turns the CharSequence key into the model id.
   */
  @Override
  public ShowMoreResultsBindingModel setStringId(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Notifies onBoundListener, when set, before the base class.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onBoundListener != null) {
      onBoundListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Stores the callback after onMutation. Only whether it is null reaches equals, hashCode and the
   * diffing bind.
   */
  @Override
  public ShowMoreResultsBindingModel setShowMoreClick(
      kotlin.jvm.functions.Function1<SearchCategory, kotlin.Unit> showMoreClick) {
    onMutation();
    this.showMoreClick = showMoreClick;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.view_holder_search_show_more_results;
  }

  /**
   * Base fields first, then onBoundListener presence, text and filterType by value, and callback
   * presence. Any mismatch returns false.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShowMoreResultsBindingModel)) return false;
    if (!super.equals(o)) return false;
    ShowMoreResultsBindingModel that = (ShowMoreResultsBindingModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if (text != null ? !text.equals(that.text) : that.text != null) {
      return false;
    }
    if (filterType != null ? !filterType.equals(that.filterType) : that.filterType != null) {
      return false;
    }
    if ((showMoreClick == null) != (that.showMoreClick == null)) {
      return false;
    }
    return true;
  }

  /**
   * Consistent with equals. For example, base hash h, no listeners, text "A" (65) and null
   * filterType give h*31^6 + 65*31^2, with int overflow wrapping.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    _result = 31 * _result + (onBoundListener != null ? 1 : 0);
    _result = 31 * _result + (text != null ? text.hashCode() : 0);
    _result = 31 * _result + (filterType != null ? filterType.hashCode() : 0);
    _result = 31 * _result + (showMoreClick != null ? 1 : 0);
    return _result;
  }

  /**
   * Prints text and filterType and then the base model's text. The callback is not included.
   */
  @Override
  public String toString() {
    return "ViewHolderSearchShowMoreResultsBindingModel_{"
        + "text="
        + text
        + ", "
        + "filterType="
        + filterType
        + "}"
        + super.toString();
  }

  /**
   * onMutation is called before assignment, and the model is returned so the text can be chained
   * with the other setters.
   */
  @Override
  public ShowMoreResultsBindingModel text(String text) {
    onMutation();
    this.text = text;
    return this;
  }

}
