/*
 * Models the expanded hashtag search row: a label and a click listener are bound into the expanded
 * hashtag layout. Callers fill it through setHashtagLabel, setSearchItemClick and setStringId,
 * each of which returns the model for chaining, then add it to an Epoxy controller. With no
 * comparable earlier model, binding writes every variable and throws on any the layout lacks.
 * Otherwise it writes only changed values. equals and hashCode decide whether Epoxy treats a
 * rebuilt row as changed, and they back the checks that the model was left alone after being
 * added.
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

/**
 * Implements SearchHashtagExpandedBuilder with covariant returns, so chained setters keep this
 * concrete type.
 */
public class SearchHashtagExpandedBindingModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, SearchHashtagExpandedBuilder {
  /**
   * Read only by onVisibilityChanged. For equality and hashing only its null-ness matters.
   */
  private OnModelVisibilityChangedListener<SearchHashtagExpandedBindingModel, DataBindingEpoxyModel.DataBindingHolder> onBoundListener;

  private String hashtagLabel;

  /**
   * Click listener. Everywhere below it is compared by presence, not by which listener it is.
   */
  private View.OnClickListener searchItemClick;

  /**
   * Writes both layout variables unconditionally. A false result from setVariable means the
   * expanded layout does not declare that variable, and this throws IllegalStateException. The ids
   * here must match those in the diffing overload.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    if (!dataBinding.setVariable(74, hashtagLabel)) {
      throw new IllegalStateException(
          "The attribute hashtagLabel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(194, searchItemClick)) {
      throw new IllegalStateException(
          "The attribute searchItemClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Diffing bind. A previous model of a different class gets the full bind. For the same class, a
   * label that differs by equals (null-safe) is rewritten. The listener is rewritten only when
   * exactly one of the two is null, so a new non-null listener replacing an old one skips
   * setVariable.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof SearchHashtagExpandedBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    SearchHashtagExpandedBindingModel that = (SearchHashtagExpandedBindingModel) previousModel;
    if (hashtagLabel != null ? !hashtagLabel.equals(that.hashtagLabel) : that.hashtagLabel != null) {
      dataBinding.setVariable(74, this.hashtagLabel);
    }
    if ((searchItemClick == null) != (that.searchItemClick == null)) {
      dataBinding.setVariable(194, this.searchItemClick);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * After bind, fails with the given message if the model's state no longer matches what was
   * recorded when it was added.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Before bind, the same comparison catches changes made after addTo.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder lifecycleOwner, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * super.addTo adds the model, and addWithDebugValidation then captures the state the pre- and
   * post-bind checks compare against.
   */
  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  /**
   * onMutation is called before storing, so Epoxy can refuse a change to a model that is already
   * added.
   */
  @Override
  public SearchHashtagExpandedBindingModel setHashtagLabel(String hashtagLabel) {
    onMutation();
    this.hashtagLabel = hashtagLabel;
    return this;
  }

  @Override
  public SearchHashtagExpandedBindingModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The key is handed to super.id, which derives the model id from the CharSequence.
   */
  @Override
  public SearchHashtagExpandedBindingModel setStringId(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * The optional onBoundListener hears the event first, then the base class.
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

  @Override
  public SearchHashtagExpandedBindingModel setSearchItemClick(View.OnClickListener searchItemClick) {
    onMutation();
    this.searchItemClick = searchItemClick;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.view_holder_search_hashtag_expanded;
  }

  /**
   * The base fields are compared through super.equals, the label by value, and both listeners only
   * by whether they are null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchHashtagExpandedBindingModel)) return false;
    if (!super.equals(o)) return false;
    SearchHashtagExpandedBindingModel that = (SearchHashtagExpandedBindingModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if (hashtagLabel != null ? !hashtagLabel.equals(that.hashtagLabel) : that.hashtagLabel != null) {
      return false;
    }
    if ((searchItemClick == null) != (that.searchItemClick == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals: each listener adds 1 or 0, and the three zero terms contribute nothing but
   * another factor of 31. For example, base hash h, an onBoundListener, label null and no click
   * listener give h*31^6 + 31, with int overflow wrapping.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    _result = 31 * _result + (onBoundListener != null ? 1 : 0);
    _result = 31 * _result + (hashtagLabel != null ? hashtagLabel.hashCode() : 0);
    _result = 31 * _result + (searchItemClick != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "ViewHolderSearchHashtagExpandedBindingModel_{"
        + "hashtagLabel="
        + hashtagLabel
        + ", "
        + "searchItemClick="
        + searchItemClick
        + "}"
        + super.toString();
  }

}
