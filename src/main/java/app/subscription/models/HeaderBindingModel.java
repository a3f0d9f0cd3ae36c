/*
 * Epoxy list model that draws a header layout through data binding, carrying a title and a
 * nullable Boolean flag into the layout variables title and isGcnPlusView. Controllers fill it
 * through chaining setters, each calling onMutation before it stores a value. addTo registers the
 * model with a controller, and the pre- and post-bind hooks then check that its state has not
 * changed since. A full bind sets both variables; a bind against a previous HeaderBindingModel
 * pushes only the values that differ. equals and hashCode cover the same fields, so Epoxy's
 * diffing and change checks agree.
 */
package app.subscription.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

public class HeaderBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, HeaderModelBuilder {
  /**
   * Optional visibility callback; equals and hashCode count only whether it is set, not which
   * listener it is.
   */
  private OnModelVisibilityChangedListener<HeaderBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  private String title;

  private Boolean gcnPlusView;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable with that id, so a layout
    // without title fails fast here; because of the else-if chain, isGcnPlusView is tried only
    // after title succeeded.
    if (!binding.setVariable(BR.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if (!binding.setVariable(BR.isGcnPlusView, gcnPlusView)) {
      throw new IllegalStateException("The attribute isGcnPlusView was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A previous model of any other type, or null, gets a full bind because there is nothing to
    // diff against.
    if (!(previousModel instanceof HeaderBindingModel)) {
      this.setDataBindingVariables(binding);
    } else {
      HeaderBindingModel that = (HeaderBindingModel) previousModel;
      // Null-aware change check: "A" then "A" skips the call, "A" then null binds null, and null
      // then null skips. Unlike the full bind, this path ignores the return value of setVariable.
      if (this.title != null) {
        if (!this.title.equals(that.title)) {
          binding.setVariable(BR.title, this.title);
        }
      } else if (that.title != null) {
        binding.setVariable(BR.title, this.title);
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
    // Fails if the model's state no longer matches what it was when added to the controller; this
    // message covers a change made during binding.
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyController, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Also passes the controller to addWithDebugValidation, the Epoxy hook that lets later changes
    // to an added model be reported.
    this.addWithDebugValidation(controller);
  }

  @Override
  public HeaderBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HeaderBindingModel setId(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public HeaderBindingModel setGcnPlusView(Boolean isGcnPlusView) {
    // onMutation runs before the assignment so that Epoxy can flag a change to a model already
    // added to a controller.
    this.onMutation();
    this.gcnPlusView = isGcnPlusView;
    return this;
  }

  @Override
  public void onVisibilityChanged(float dx, float dy, int xvel, int yvel, DataBindingEpoxyModel.DataBindingHolder holder) {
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
  public HeaderBindingModel setTitle(String title) {
    this.onMutation();
    this.title = title;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return LayoutIds.headerLayout;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof HeaderBindingModel)) {
      return false;
    } else if (!super.equals(o)) {
      return false;
    } else {
      HeaderBindingModel that = (HeaderBindingModel) o;
      // The listener is compared by presence only, which matches the 1-or-0 term for it in
      // hashCode, so equal models keep equal hashes.
      if ((this.visibilityListener == null) != (that.visibilityListener == null)) {
        return false;
      } else {
        if (this.title != null) {
          if (!this.title.equals(that.title)) {
            return false;
          }
        } else if (that.title != null) {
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
    // Each of the three constant zero terms still multiplies the running value by 31. With no
    // listener and both fields null, the result is super.hashCode() times 31 to the sixth, wrapped
    // on int overflow; setting only gcnPlusView to TRUE adds Boolean's 1231.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (this.visibilityListener != null ? 1 : 0);
    result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
    result = 31 * result + (this.gcnPlusView != null ? this.gcnPlusView.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ViewHolderEpoxyHeaderBindingModel_{" +
            "title=" + this.title +
            ", isGcnPlusView=" + this.gcnPlusView +
            "}" + super.toString();
  }

  /**
   * Builder-style forms of the setters, as the controllers call them.
   */
  @Override
  public HeaderBindingModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  public HeaderBindingModel title(String title) {
    return setTitle(title);
  }

  public HeaderBindingModel gcnPlusView(Boolean gcnPlusView) {
    return setGcnPlusView(gcnPlusView);
  }
}
