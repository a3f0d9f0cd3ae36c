/*
 * Epoxy data-binding model for an expanded user row in the view_holder_search_user_expanded
 * layout, holding a main field, a description field, a hasTwoFields flag, a picture string, a
 * verified flag and a click listener. A first bind sets all six layout variables and throws if the
 * layout lacks one; a rebind against an earlier SearchUserExpandedModel sets only the changed
 * values. equals and hashCode cover the same six fields plus the visibility listener, with both
 * listeners judged by presence only. Setters notify the base model before writing, and the bind
 * hooks check that the model was not changed after being added.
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

public class SearchUserExpandedModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, SearchUserExpandedBuilder {
  /**
   * Only whether it is null enters equals and hashCode; when set, it receives each visibility
   * update before the base class does.
   */
  private OnModelVisibilityChangedListener<SearchUserExpandedModel, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

  private String mainField;

  private String descriptionField;

  /**
   * Both flags are boxed Booleans, so null is bound and compared as its own value, distinct from
   * FALSE.
   */
  private Boolean hasTwoFields;

  private String profilePicture;

  private Boolean isVerified;

  /**
   * Compared by presence only, so a different non-null listener does not make two models unequal.
   */
  private View.OnClickListener profileClick;


  /**
   * Full bind, in the order mainField, descriptionField, hasTwoFields, profilePicture, isVerified,
   * profileClick; the first variable the layout lacks throws and leaves the later ones unset.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    if (!dataBinding.setVariable(119, mainField)) {
      throw new IllegalStateException("The attribute mainField was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(46, descriptionField)) {
      throw new IllegalStateException("The attribute descriptionField was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(72, hasTwoFields)) {
      throw new IllegalStateException("The attribute hasTwoFields was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    // The ids for profilePicture, isVerified and profileClick are the same ones SearchUserModel
    // uses for its variables of those names.
    if (!dataBinding.setVariable(180, profilePicture)) {
      throw new IllegalStateException("The attribute profilePicture was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(110, isVerified)) {
      throw new IllegalStateException("The attribute isVerified was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(177, profileClick)) {
      throw new IllegalStateException("The attribute profileClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Rebinds only the variables that differ from the previously bound model.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // Without an earlier model of this type, including when previousModel is null, the full bind
    // above runs and its missing-variable checks apply.
    if (!(previousModel instanceof SearchUserExpandedModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    SearchUserExpandedModel that = (SearchUserExpandedModel) previousModel;
    // Each field is rebound only if it differs, null-safely: old "alpha" and new "alpha" skips;
    // old "alpha" and new null rebinds with null.
    if (mainField != null ? !mainField.equals(that.mainField) : that.mainField != null) {
      dataBinding.setVariable(119, mainField);
    }
    if (descriptionField != null ? !descriptionField.equals(that.descriptionField) : that.descriptionField != null) {
      dataBinding.setVariable(46, descriptionField);
    }
    // Boolean.equals compares values, so an old TRUE and a new TRUE skip the rebind even when they
    // are different objects.
    if (hasTwoFields != null ? !hasTwoFields.equals(that.hasTwoFields) : that.hasTwoFields != null) {
      dataBinding.setVariable(72, hasTwoFields);
    }
    if (profilePicture != null ? !profilePicture.equals(that.profilePicture) : that.profilePicture != null) {
      dataBinding.setVariable(180, profilePicture);
    }
    if (isVerified != null ? !isVerified.equals(that.isVerified) : that.isVerified != null) {
      dataBinding.setVariable(110, isVerified);
    }
    // Only a null/non-null switch of the listener rebinds it; setVariable's result is not checked
    // in this overload.
    if ((profileClick == null) != (that.profileClick == null)) {
      dataBinding.setVariable(177, profileClick);
    }
  }

  /**
   * This should return the layout resource that will be used to create one of these views
   */
  @Override
  protected int getDefaultLayout(
      ) {
        return R.layout.view_holder_search_user_expanded
        ;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * Post-bind: verifies that nothing was set on the model during the bind, passing the position to
   * the check.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Pre-bind: verifies that no setter ran between adding the model to a controller and binding it.
   */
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
   * Overrides return this as SearchUserExpandedModel so chains keep the concrete type.
   */
  @Override
  public SearchUserExpandedModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchUserExpandedModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Setters share one pattern: onMutation() first, then the assignment, then this for chaining;
   * values are stored unchecked, including null.
   */
  @Override
  public SearchUserExpandedModel mainField(String mainField) {
    onMutation();
    this.mainField = mainField;
    return this;
  }

  @Override
  public SearchUserExpandedModel descriptionField(String descriptionField) {
    onMutation();
    this.descriptionField = descriptionField;
    return this;
  }

  @Override
  public SearchUserExpandedModel hasTwoFields(Boolean hasTwoFields) {
    onMutation();
    this.hasTwoFields = hasTwoFields;
    return this;
  }

  @Override
  public SearchUserExpandedModel profilePicture(String profilePicture) {
    onMutation();
    this.profilePicture = profilePicture;
    return this;
  }

  @Override
  public SearchUserExpandedModel isVerified(Boolean isVerified) {
    onMutation();
    this.isVerified = isVerified;
    return this;
  }

  @Override
  public SearchUserExpandedModel profileClick(View.OnClickListener profileClick) {
    onMutation();
    this.profileClick = profileClick;
    return this;
  }

  /**
   * The listener field is read into a local once, so the null check and the call use the same
   * value; the base handler runs after it.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    OnModelVisibilityChangedListener<SearchUserExpandedModel, DataBindingEpoxyModel.DataBindingHolder> listener = visibilityChangedListener;
    if (listener != null) {
      listener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Checks identity, type and base equality first, then the listener's presence, then each bound
   * field with null-safe equals.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SearchUserExpandedModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchUserExpandedModel that = (SearchUserExpandedModel) o;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (mainField != null ? !mainField.equals(that.mainField) : that.mainField != null) {
      return false;
    }
    if (descriptionField != null ? !descriptionField.equals(that.descriptionField) : that.descriptionField != null) {
      return false;
    }
    if (hasTwoFields != null ? !hasTwoFields.equals(that.hasTwoFields) : that.hasTwoFields != null) {
      return false;
    }
    if (profilePicture != null ? !profilePicture.equals(that.profilePicture) : that.profilePicture != null) {
      return false;
    }
    if (isVerified != null ? !isVerified.equals(that.isVerified) : that.isVerified != null) {
      return false;
    }
    if ((profileClick == null) != (that.profileClick == null)) {
      return false;
    }
    return true;
  }

  /**
   * Ten multiply-by-31 steps, three of them with a zero term: with every field and the listener
   * null, the result is super.hashCode() times 31 to the 10th, wrapping on int overflow. Listeners
   * add 1 or 0 to match equals.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (mainField != null ? mainField.hashCode() : 0);
    result = 31 * result + (descriptionField != null ? descriptionField.hashCode() : 0);
    result = 31 * result + (hasTwoFields != null ? hasTwoFields.hashCode() : 0);
    result = 31 * result + (profilePicture != null ? profilePicture.hashCode() : 0);
    result = 31 * result + (isVerified != null ? isVerified.hashCode() : 0);
    result = 31 * result + (profileClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the six bound fields, then the base model's own string.
    return "ViewHolderSearchUserExpandedBindingModel_{"
        + "mainField=" + mainField
        + ", descriptionField=" + descriptionField
        + ", hasTwoFields=" + hasTwoFields
        + ", profilePicture=" + profilePicture
        + ", isVerified=" + isVerified
        + ", profileClick=" + profileClick
        + "}"
        + super.toString();
  }
}
