/*
 * Models a search result row for a post, with a headline, a description, a drawable source string
 * and a click listener, all bound into the post layout. Callers set these through chained setters
 * and setStringId, then add the model to an Epoxy controller. The full bind writes all four
 * variables and throws if the layout lacks any of them. A rebind against an earlier post model
 * writes only the fields that changed. equals and hashCode include every field, with listeners
 * counted by presence, so a rebuilt row counts as unchanged only when all strings match.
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

public class SearchPostBindingModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, SearchPostBuilder {
  /**
   * Invoked from onVisibilityChanged when not null. Equality and hashing see only whether it is
   * set.
   */
  private OnModelVisibilityChangedListener<SearchPostBindingModel, DataBindingEpoxyModel.DataBindingHolder> onBoundListener;

  private String headline;

  private String description;

  /**
   * Passed to the layout as a string. It is compared by value like the other text fields.
   */
  private String drawableSource;

  /**
   * Compared by presence only in the diff, equals and hashCode.
   */
  private View.OnClickListener searchItemClick;

  /**
   * Writes headline, description, drawableSource and the listener in that order. The first
   * setVariable that returns false throws IllegalStateException, and the remaining variables are
   * not written. The ids must stay equal to those in the diffing overload.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    if (!dataBinding.setVariable(77, headline)) {
      throw new IllegalStateException(
          "The attribute headline was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(45, description)) {
      throw new IllegalStateException(
          "The attribute description was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(53, drawableSource)) {
      throw new IllegalStateException(
          "The attribute drawableSource was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(194, searchItemClick)) {
      throw new IllegalStateException(
          "The attribute searchItemClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Another class falls back to the full bind. For the same class each string is compared
   * null-safely, and only changed ones are written. For example, a previous headline "A" and a
   * current "B" with equal description and drawableSource write only the headline. The listener is
   * rewritten only when exactly one side is null.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof SearchPostBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    SearchPostBindingModel that = (SearchPostBindingModel) previousModel;
    if (headline != null ? !headline.equals(that.headline) : that.headline != null) {
      dataBinding.setVariable(77, this.headline);
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
      dataBinding.setVariable(45, this.description);
    }
    if (drawableSource != null ? !drawableSource.equals(that.drawableSource) : that.drawableSource != null) {
      dataBinding.setVariable(53, this.drawableSource);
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
   * Each setter calls onMutation before assigning, so Epoxy can reject changes to a model that is
   * already added.
   */
  @Override
  public SearchPostBindingModel setDescription(String description) {
    onMutation();
    this.description = description;
    return this;
  }

  @Override
  public SearchPostBindingModel setDrawableSource(String drawableSource) {
    onMutation();
    this.drawableSource = drawableSource;
    return this;
  }

  /**
   * Adds to the controller, then records the state compared by handlePreBind and handlePostBind.
   */
  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  /**
   * Throws with the message if the model's state changed while it was being bound.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Throws if the model changed between addTo and bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder lifecycleOwner, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SearchPostBindingModel setHeadline(String headline) {
    onMutation();
    this.headline = headline;
    return this;
  }

  @Override
  public SearchPostBindingModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The CharSequence key becomes the model id through super.id.
   */
  @Override
  public SearchPostBindingModel setStringId(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * The optional onBoundListener is notified before the base class handles the event.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onBoundListener != null) {
      onBoundListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.view_holder_search_post;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public SearchPostBindingModel setSearchItemClick(View.OnClickListener searchItemClick) {
    onMutation();
    this.searchItemClick = searchItemClick;
    return this;
  }

  /**
   * Order: identity, type, base fields, onBoundListener presence, the three strings by value, then
   * listener presence. The first mismatch returns false.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchPostBindingModel)) return false;
    if (!super.equals(o)) return false;
    SearchPostBindingModel that = (SearchPostBindingModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if (headline != null ? !headline.equals(that.headline) : that.headline != null) {
      return false;
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
      return false;
    }
    if (drawableSource != null ? !drawableSource.equals(that.drawableSource) : that.drawableSource != null) {
      return false;
    }
    if ((searchItemClick == null) != (that.searchItemClick == null)) {
      return false;
    }
    return true;
  }

  /**
   * Follows equals: the strings contribute their own hashes, the listeners 1 or 0, and the three
   * zero terms only shift by 31. For example, base hash h, no listeners, headline "A" (65) and
   * null description and drawableSource give h*31^7 + 65*31^3, wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    _result = 31 * _result + (onBoundListener != null ? 1 : 0);
    _result = 31 * _result + (headline != null ? headline.hashCode() : 0);
    _result = 31 * _result + (description != null ? description.hashCode() : 0);
    _result = 31 * _result + (drawableSource != null ? drawableSource.hashCode() : 0);
    _result = 31 * _result + (searchItemClick != null ? 1 : 0);
    return _result;
  }

  /**
   * Prints the three strings and the listener, followed by the base model's text.
   */
  @Override
  public String toString() {
    return "ViewHolderSearchPostBindingModel_{"
        + "headline="
        + headline
        + ", "
        + "description="
        + description
        + ", "
        + "drawableSource="
        + drawableSource
        + ", "
        + "searchItemClick="
        + searchItemClick
        + "}"
        + super.toString();
  }

}
