/*
 * Epoxy data-binding model for a compact user row in the view_holder_search_user layout, with a
 * username, a picture string, a verified flag and a click listener. Unlike the other two models it
 * implements no builder interface, so its setters and its varargs id overload are its own API.
 * Binding follows the same scheme: a full bind that throws on any missing layout variable, or a
 * partial rebind of changed values against an earlier SearchUserModel, with equals and hashCode
 * judging both listeners by presence.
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

public class SearchUserModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Visibility callback invoked ahead of the base handler; equals and hashCode see only whether it
   * is set.
   */
  private OnModelVisibilityChangedListener<SearchUserModel, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

  private String username;

  private String profilePicture;

  /**
   * Boxed, so an unset flag stays null and binds as null rather than false.
   */
  private Boolean isVerified;

  private View.OnClickListener profileClick;


  /**
   * Sets username, profilePicture, isVerified and profileClick in that order; a false return from
   * setVariable means the layout has no such variable and throws before any later one is set.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    if (!dataBinding.setVariable(245, username)) {
      throw new IllegalStateException("The attribute username was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    // Variable ids 180, 110 and 177 match those SearchUserExpandedModel binds for the same names.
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
    // Any other previous model type, or null, falls back to binding all four variables.
    if (!(previousModel instanceof SearchUserModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    SearchUserModel that = (SearchUserModel) previousModel;
    // Rebinds on null-safe inequality: old "alpha" and new "beta" rebinds; old null and new null
    // skips.
    if (username != null ? !username.equals(that.username) : that.username != null) {
      dataBinding.setVariable(245, username);
    }
    if (profilePicture != null ? !profilePicture.equals(that.profilePicture) : that.profilePicture != null) {
      dataBinding.setVariable(180, profilePicture);
    }
    if (isVerified != null ? !isVerified.equals(that.isVerified) : that.isVerified != null) {
      dataBinding.setVariable(110, isVerified);
    }
    // The listener rebinds only when its presence changes, consistent with equals.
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
        return R.layout.view_holder_search_user
        ;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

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
   * Returns this as SearchUserModel so a chain can go on to username and the other setters.
   */
  @Override
  public SearchUserModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Passes key and any otherKeys to the base model's id method; calling it with just key is
   * allowed, since the varargs array may be empty.
   */
  public SearchUserModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  /**
   * Each setter calls onMutation() before assigning, so the base model learns of every change, and
   * returns this; null is accepted and stored.
   */
  public SearchUserModel username(String username) {
    onMutation();
    this.username = username;
    return this;
  }

  public SearchUserModel profilePicture(String profilePicture) {
    onMutation();
    this.profilePicture = profilePicture;
    return this;
  }

  public SearchUserModel isVerified(Boolean isVerified) {
    onMutation();
    this.isVerified = isVerified;
    return this;
  }

  public SearchUserModel profileClick(View.OnClickListener profileClick) {
    onMutation();
    this.profileClick = profileClick;
    return this;
  }

  /**
   * Copies the field to a local, calls it with this model if it is non-null, then defers to the
   * base handler.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    OnModelVisibilityChangedListener<SearchUserModel, DataBindingEpoxyModel.DataBindingHolder> listener = visibilityChangedListener;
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
   * Equal only if the base model agrees, both listeners match by presence, and username,
   * profilePicture and isVerified match null-safely.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SearchUserModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchUserModel that = (SearchUserModel) o;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (username != null ? !username.equals(that.username) : that.username != null) {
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
   * Eight steps of multiplying by 31: with every field and the listener null, the result is
   * super.hashCode() times 31 to the 8th, with int overflow wrapping. The 1/0 listener terms keep
   * this consistent with equals.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (username != null ? username.hashCode() : 0);
    result = 31 * result + (profilePicture != null ? profilePicture.hashCode() : 0);
    result = 31 * result + (isVerified != null ? isVerified.hashCode() : 0);
    result = 31 * result + (profileClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the four bound fields, then the base model's string.
    return "ViewHolderSearchUserBindingModel_{"
        + "username=" + username
        + ", profilePicture=" + profilePicture
        + ", isVerified=" + isVerified
        + ", profileClick=" + profileClick
        + "}"
        + super.toString();
  }
}
