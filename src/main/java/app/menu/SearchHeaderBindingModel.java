/*
 * Models a section header in the search list with a single bound string. setHeaderLabel and
 * setStringId configure it by chaining, and the model is then added to an Epoxy controller and
 * bound to the header layout. The first bind writes the label and throws if the layout lacks that
 * variable. A rebind against an earlier header model writes the label only when it changed. equals
 * and hashCode cover the label and listener presence, which Epoxy uses for diffing and for
 * detecting changes after add.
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

public class SearchHeaderBindingModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, SearchHeaderBuilder {
  /**
   * Only its null-ness affects equals and hashCode, and it is invoked from onVisibilityChanged
   * when present.
   */
  private OnModelVisibilityChangedListener<SearchHeaderBindingModel, DataBindingEpoxyModel.DataBindingHolder> onBoundListener;

  private String headerLabel;

  /**
   * Writes the label and throws IllegalStateException if setVariable reports that the layout has
   * no such variable. The id must match the one in the diffing overload.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    if (!dataBinding.setVariable(75, headerLabel)) {
      throw new IllegalStateException(
          "The attribute headerLabel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * A previous model of another class triggers the full bind. Otherwise the label is written only
   * if it differs under a null-safe equals, so an unchanged header costs no binding call.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof SearchHeaderBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    SearchHeaderBindingModel that = (SearchHeaderBindingModel) previousModel;
    if (headerLabel != null ? !headerLabel.equals(that.headerLabel) : that.headerLabel != null) {
      dataBinding.setVariable(75, this.headerLabel);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * Fails with the message if the model's state changed during bind.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Fails if the model was changed after addTo but before bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder lifecycleOwner, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Adds the model first, then records the state the two bind checks compare against.
   */
  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  /**
   * onMutation precedes the assignment so Epoxy can block changes to an already added model.
   * Returns this for chaining.
   */
  @Override
  public SearchHeaderBindingModel setHeaderLabel(String headerLabel) {
    onMutation();
    this.headerLabel = headerLabel;
    return this;
  }

  @Override
  public SearchHeaderBindingModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * super.id turns the CharSequence key into the model id.
   */
  @Override
  public SearchHeaderBindingModel setStringId(CharSequence key) {
    super.id(key);
    return this;
  }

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
  protected int getDefaultLayout() {
    return R.layout.view_holder_search_header;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchHeaderBindingModel)) return false;
    if (!super.equals(o)) return false;
    SearchHeaderBindingModel that = (SearchHeaderBindingModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if (headerLabel != null ? !headerLabel.equals(that.headerLabel) : that.headerLabel != null) {
      return false;
    }
    return true;
  }

  /**
   * Kept in step with equals. For example, base hash h, no onBoundListener and the label "A"
   * (String hash 65) give h*31^5 + 65, with int wraparound.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    _result = 31 * _result + (onBoundListener != null ? 1 : 0);
    _result = 31 * _result + (headerLabel != null ? headerLabel.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "ViewHolderSearchHeaderBindingModel_{"
        + "headerLabel="
        + headerLabel
        + "}"
        + super.toString();
  }

}
