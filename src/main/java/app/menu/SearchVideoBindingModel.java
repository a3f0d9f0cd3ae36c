/*
 * Describes one search-result video row for an Epoxy list, bound through Android data binding to
 * the view_holder_search_video layout. Builder-style setters call onMutation() before each change
 * and return this, so a model can be configured fluently and Epoxy can detect changes made after
 * it was added to a controller. handlePreBind and handlePostBind check that the model has not
 * changed. On bind, setDataBindingVariables pushes the row values into the binding: all of them on
 * a first bind, or only those that differ from the previously bound model. equals and hashCode
 * compare the same values for Epoxy's diffing, with listeners compared only by whether they are
 * set.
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
 * Epoxy data binding model for a search video row.
 */
public class SearchVideoBindingModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>,  SearchItemBuilder2 {

  /**
   * The four strings and searchItemClick are the row's bindable state. Each is sent to the layout
   * by setDataBindingVariables and included in equals and hashCode.
   */
  private String description;
  private String drawableSource;
  /**
   * Called from onVisibilityChanged when non-null. equals and hashCode check only whether it is
   * set, so replacing one listener with another does not count as a change.
   */
  private OnModelVisibilityChangedListener<SearchVideoBindingModel, DataBindingEpoxyModel.DataBindingHolder> onBoundListener_epoxyGeneratedModel;
  private String title;
  private String subtext;
  private View.OnClickListener searchItemClick;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previouslyBoundModel) {
    // A previous model of another type, or none, gives nothing to diff against. Every variable is
    // then set through the one-argument overload, which also checks the layout.
    if (!(previouslyBoundModel instanceof SearchVideoBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    SearchVideoBindingModel that = (SearchVideoBindingModel) previouslyBoundModel;
    // Each value is pushed only when it differs from the previous model, using a null-safe
    // comparison. A previous title of null against a new "a" counts as changed, while null against
    // null does not.
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      binding.setVariable(235, title);
    }
    if ((description != null ? !description.equals(that.description) : that.description != null)) {
      binding.setVariable(45, description);
    }
    if ((subtext != null ? !subtext.equals(that.subtext) : that.subtext != null)) {
      binding.setVariable(226, subtext);
    }
    if ((drawableSource != null ? !drawableSource.equals(that.drawableSource) : that.drawableSource != null)) {
      binding.setVariable(53, drawableSource);
    }
    // The click listener is compared by presence only. Replacing one non-null listener with
    // another leaves the earlier listener in the binding; only a change between null and non-null
    // rebinds it.
    if ((searchItemClick == null) != (that.searchItemClick == null)) {
      binding.setVariable(194, searchItemClick);
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable with that id. A layout
    // missing any of the five variables therefore fails on the first full bind with an
    // IllegalStateException, instead of showing empty fields.
    if (!binding.setVariable(235, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(45, description)) {
      throw new IllegalStateException("The attribute description was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(226, subtext)) {
      throw new IllegalStateException("The attribute subtext was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(53, drawableSource)) {
      throw new IllegalStateException("The attribute drawableSource was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(194, searchItemClick)) {
      throw new IllegalStateException("The attribute searchItemClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);

  }

  @Override
  public SearchVideoBindingModel text(String description) {
    onMutation();
    this.description = description;
    return this;
  }

  @Override
  public SearchVideoBindingModel imageUrl(String drawableSource) {
    onMutation();
    this.drawableSource = drawableSource;
    return this;
  }

  @Override
  public void addTo(EpoxyController holder) {
    // addWithDebugValidation runs after super.addTo, so the model is already added when Epoxy
    // records it for the later bind-time checks.
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  @Override
  public SearchVideoBindingModel title(String subtitle) {
    onMutation();
    this.subtext = subtitle;
    return this;
  }

  @Override
  public SearchVideoBindingModel subtitle(String subtext) {
    onMutation();
    this.title = subtext;
    return this;
  }

  @Override
  public SearchVideoBindingModel clickListener(View.OnClickListener drawableSource) {
    onMutation();
    this.searchItemClick = drawableSource;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Fails if the model was changed while it was being bound, for example by a setter called from
    // a binding callback.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SearchVideoBindingModel id(long id) {
    // Both id overloads delegate to the superclass and only narrow the return type, so calls can
    // keep chaining on this model.
    super.id(id);
    return this;
  }

  @Override
  public SearchVideoBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is copied to a local before the null check. super.onVisibilityChanged runs
    // afterwards, so base visibility handling happens whether or not a listener is set.
    OnModelVisibilityChangedListener<SearchVideoBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener =
        onBoundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight,
          visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityStateChanged(position, object);

  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.view_holder_search_video;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchVideoBindingModel)) return false;
    // Superclass state is compared before any field here, so models that differ there are unequal
    // regardless of the row values.
    if (!super.equals(o)) return false;
    SearchVideoBindingModel that = (SearchVideoBindingModel) o;
    if ((onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    if ((description != null ? !description.equals(that.description) : that.description != null)) {
      return false;
    }
    if ((subtext != null ? !subtext.equals(that.subtext) : that.subtext != null)) {
      return false;
    }
    if ((drawableSource != null ? !drawableSource.equals(that.drawableSource) : that.drawableSource != null)) {
      return false;
    }
    if ((searchItemClick == null) != (that.searchItemClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each 0 term only multiplies the running result by 31. A superclass hash h becomes h*29791
    // after the three terms, before any field contributes.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Listeners contribute 1 or 0 by presence, matching equals. Equal models therefore still hash
    // equally when they hold different listener instances.
    result = 31 * result + (onBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (subtext != null ? subtext.hashCode() : 0);
    result = 31 * result + (drawableSource != null ? drawableSource.hashCode() : 0);
    result = 31 * result + (searchItemClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the five row values, then appends the superclass string. The click listener appears
    // through its own toString.
    return "ViewHolderSearchVideoBindingModel_{"
        + "title=" + title
        + ", description=" + description
        + ", subtext=" + subtext
        + ", drawableSource=" + drawableSource
        + ", searchItemClick=" + searchItemClick
        + "}" + super.toString();
  }
}
