/*
 * Epoxy data-binding model for a loading row that binds no variables: it only supplies the loading
 * layout and runs Epoxy's checks. The bind hooks check that the model was not changed after being
 * added to a controller or while being bound. addTo adds it with debug validation. Visibility
 * changes go to an optional listener before the base handling. Equality and hash use the base
 * state plus whether that listener is set.
 */
package app.model;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyModel;

public class LoadingViewHolderBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, IdentifiableModel {
  private OnModelVisibilityChangedListener<LoadingViewHolderBindingModel, DataBindingEpoxyModel.DataBindingHolder> callback;

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewBinding) {
  }

  /**
   * A previous model of another type, or null, leads to a full bind. A previous model of the same
   * type needs nothing, as this model holds no binding variables.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding viewBinding, EpoxyModel previousModel) {
    if (!(previousModel instanceof LoadingViewHolderBindingModel)) {
      setDataBindingVariables(viewBinding);
      return;
    }
    LoadingViewHolderBindingModel that = (LoadingViewHolderBindingModel) previousModel;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder modelCollector, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Fails through Epoxy's validation if the model changed after being added to the controller;
    // the position is passed on for the failure report.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController view) {
    super.addTo(view);
    // The model is first added normally, then registered for debug validation, which the later
    // bind checks rely on.
    addWithDebugValidation(view);
  }

  /**
   * Each id overload returns this concrete type so chained calls keep access to this class's
   * methods.
   */
  @Override
  public LoadingViewHolderBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LoadingViewHolderBindingModel id(CharSequence idKey) {
    super.id(idKey);
    return this;
  }

  @Override
  public LoadingViewHolderBindingModel ids(CharSequence idKey1, CharSequence... idKeys) {
    // The varargs form passes the first key and the rest to the base id.
    super.id(idKey1, idKeys);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentX, float percentY, int x, int y, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is optional; when it is null, only the base handling runs.
    if (callback != null)  {
      callback.onVisibilityChanged(this, holder, percentX, percentY, x, y);
    }
    super.onVisibilityChanged(percentX, percentY, x, y, holder);
  }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  protected int getDefaultLayout() {
    return LayoutIds.loadingLayout;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LoadingViewHolderBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LoadingViewHolderBindingModel that = (LoadingViewHolderBindingModel) o;
    // Listeners are compared only by whether they are set, not by identity.
    if ((callback == null) != (that.callback == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each zero term still multiplies the running value by 31.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (callback != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ViewHolderLoadingBindingModel_{"
        + "}"
        + super.toString();
  }
}
