/*
 * Describes one hashtag search row in an Epoxy list: a label string and a click listener that data
 * binding writes into the hashtag layout. Callers configure it with the chained label, onClick and
 * id methods, add it to a controller, and Epoxy binds it. The first bind writes every variable and
 * throws if the layout lacks one. A rebind against an earlier model of the same class writes only
 * what differs. equals and hashCode feed Epoxy's diffing and its checks that the model did not
 * change after being added, so they must cover the same fields as the binding code.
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
 * The overrides return SearchHashtagBindingModel rather than an interface type, so chained calls
 * keep the concrete type.
 */
public class SearchHashtagBindingModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, MenuItemBuilder {
  /**
   * Checked only in onVisibilityChanged. In equals and hashCode it counts only by whether it is
   * null.
   */
  private OnModelVisibilityChangedListener<SearchHashtagBindingModel, DataBindingEpoxyModel.DataBindingHolder> onBoundListener;

  private String hashtagLabel;

  /**
   * Compared only by presence, never by identity, in equals, hashCode and the partial rebind.
   */
  private View.OnClickListener searchItemClick;

  /**
   * Full bind, used when no earlier model of this class exists. It writes both variables and
   * throws IllegalStateException when setVariable returns false, which means the layout has no
   * matching variable. The integer ids must stay equal to those in the overload below.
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
   * An earlier model of another class falls back to the full bind. Otherwise the label is compared
   * null-safely and written only if it differs. The listener is written only when one side is null
   * and the other is not, so replacing one non-null listener with another does not call
   * setVariable.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof SearchHashtagBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    SearchHashtagBindingModel that = (SearchHashtagBindingModel) previousModel;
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
   * Runs after bind and fails with this message if the model's state differs from when it was
   * added, which catches setters called during bind.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * The same check before bind, catching changes made between addTo and binding.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder lifecycleOwner, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Registers with the controller first, then records the state that handlePreBind and
   * handlePostBind compare against.
   */
  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  /**
   * onMutation runs before the assignment so Epoxy can reject a change to a model that is already
   * added.
   */
  @Override
  public SearchHashtagBindingModel label(String hashtagLabel) {
    onMutation();
    this.hashtagLabel = hashtagLabel;
    return this;
  }

  @Override
  public SearchHashtagBindingModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Passes the key to super.id, which turns the CharSequence into the model id.
   */
  @Override
  public SearchHashtagBindingModel sequenceId(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Notifies onBoundListener, if one is set, before the base class handles the event.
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
  public SearchHashtagBindingModel onClick(View.OnClickListener searchItemClick) {
    onMutation();
    this.searchItemClick = searchItemClick;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.view_holder_search_hashtag;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchHashtagBindingModel)) return false;
    if (!super.equals(o)) return false;
    SearchHashtagBindingModel that = (SearchHashtagBindingModel) o;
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
   * Must agree with equals: the listeners add 1 or 0, and the three zero terms only multiply by
   * 31. For example, a base hash h with no onBoundListener, a null label and a click listener
   * gives h*31^6 + 1, where 31^6 is 887503681, wrapping on int overflow.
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
    return "ViewHolderSearchHashtagBindingModel_{"
        + "hashtagLabel="
        + hashtagLabel
        + ", "
        + "searchItemClick="
        + searchItemClick
        + "}"
        + super.toString();
  }

}
