/*
 * Epoxy list model that draws a subheader layout through data binding, passing one string and a
 * nullable Boolean flag to the layout variables subHeader and isGcnPlusView. Controllers set
 * values through chaining setters, which call onMutation first. After addTo puts the model in a
 * controller, the bind hooks verify that nothing was changed. Binding sets both variables, or only
 * the changed ones when the previous model at that position was also a SubheaderBindingModel.
 * equals and hashCode use the same fields, keeping Epoxy's diffing and change validation
 * consistent.
 */
package app.subscription.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

public class SubheaderBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, SubheaderModelBuilder {
  /**
   * Optional callback for visibility events; only whether it is null affects equality and hashing.
   */
  private OnModelVisibilityChangedListener<SubheaderBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  private String subHeader;

  /**
   * Stored as a Boolean object, so null, TRUE and FALSE are three distinct states in equals,
   * hashCode and the rebind diff.
   */
  private Boolean gcnPlusView;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A false result from setVariable means the layout has no such variable, which throws at once;
    // isGcnPlusView is attempted only once subHeader was set.
    if (!binding.setVariable(BR.subHeader, subHeader)) {
      throw new IllegalStateException("The attribute subHeader was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if (!binding.setVariable(BR.isGcnPlusView, gcnPlusView)) {
      throw new IllegalStateException("The attribute isGcnPlusView was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // instanceof is false for null as well, so both a missing previous model and one of another
    // type take the full bind.
    if (!(previousModel instanceof SubheaderBindingModel)) {
      this.setDataBindingVariables(binding);
    } else {
      SubheaderBindingModel that = (SubheaderBindingModel) previousModel;
      // Binds only on change: previous "X" with current "X" makes no call, previous "X" with
      // current null binds null, and null on both sides makes no call. The return value is not
      // checked on this path.
      if (this.subHeader != null) {
        if (!this.subHeader.equals(that.subHeader)) {
          binding.setVariable(BR.subHeader, this.subHeader);
        }
      } else if (that.subHeader != null) {
        binding.setVariable(BR.subHeader, this.subHeader);
      }

      if (this.gcnPlusView != null) {
        if (!this.gcnPlusView.equals(that.gcnPlusView)) {
          binding.setVariable(BR.isGcnPlusView, this.gcnPlusView);
        }
      } else if (that.gcnPlusView != null) {
        binding.setVariable(BR.isGcnPlusView, this.gcnPlusView);
      }

    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Reports, with this message, a model whose state has changed since it was added, here during
    // the bind itself.
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyController, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The same state check run before binding, for a change made after adding and before binding.
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation comes after super.addTo and lets Epoxy catch later edits to a model
    // that is already added.
    this.addWithDebugValidation(controller);
  }

  @Override
  public SubheaderBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SubheaderBindingModel setId(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public SubheaderBindingModel setGcnPlusView(Boolean isGcnPlusView) {
    // Calling onMutation before storing lets Epoxy detect a change to a model that a controller
    // already holds.
    this.onMutation();
    this.gcnPlusView = isGcnPlusView;
    return this;
  }

  @Override
  public void onVisibilityChanged(float dx, float dy, int xvel, int yvel, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener, when set, gets this model and the holder ahead of the four movement values,
    // before the base class handles the event.
    if (this.visibilityListener != null) {
      this.visibilityListener.onVisibilityChanged(this, holder, dx, dy, xvel, yvel);
    }

    super.onVisibilityChanged(dx, dy, xvel, yvel, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public SubheaderBindingModel setSubHeader(String subHeader) {
    this.onMutation();
    this.subHeader = subHeader;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return LayoutIds.subheaderLayout;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof SubheaderBindingModel)) {
      return false;
    } else if (!super.equals(o)) {
      return false;
    } else {
      SubheaderBindingModel that = (SubheaderBindingModel) o;
      // Presence-only comparison of the listener, in line with the 1-or-0 term that hashCode uses
      // for it.
      if ((this.visibilityListener == null) != (that.visibilityListener == null)) {
        return false;
      } else {
        if (this.subHeader != null) {
          if (!this.subHeader.equals(that.subHeader)) {
            return false;
          }
        } else if (that.subHeader != null) {
          return false;
        }

        if (this.gcnPlusView != null) {
          if (!this.gcnPlusView.equals(that.gcnPlusView)) {
            return false;
          }
        } else if (that.gcnPlusView != null) {
          return false;
        }

        return true;
      }
    }
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // These zero terms add nothing, but each one scales the running value by 31. With every field
    // and the listener null, the result is super.hashCode() multiplied by 31 six times, wrapping
    // on int overflow.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (this.visibilityListener != null ? 1 : 0);
    result = 31 * result + (this.subHeader != null ? this.subHeader.hashCode() : 0);
    result = 31 * result + (this.gcnPlusView != null ? this.gcnPlusView.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ViewHolderEpoxySubheaderBindingModel_{" +
            "subHeader=" + this.subHeader +
            ", isGcnPlusView=" + this.gcnPlusView +
            "}" + super.toString();
  }

  /**
   * Builder-style forms of the setters, as the controllers call them.
   */
  @Override
  public SubheaderBindingModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  public SubheaderBindingModel subHeader(String subHeader) {
    return setSubHeader(subHeader);
  }

  public SubheaderBindingModel gcnPlusView(Boolean gcnPlusView) {
    return setGcnPlusView(gcnPlusView);
  }
}
