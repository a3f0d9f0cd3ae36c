/*
 * Epoxy data-binding model for one mention suggestion row, holding an avatar, a username, a
 * verified flag and a click callback that takes a string. Setters call onMutation before storing a
 * value and return the model for chaining. Binding pushes these values into the layout's data
 * variables keyed by DataBindingIds; with a previous model of the same type, only changed values
 * are pushed. Equality, hash and the string form cover the stored values, with callbacks judged
 * only by whether they are set.
 */
package app.model;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyModel;

public class MentionSuggestionViewHolderBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, MentionSuggestionModel {
  private OnModelVisibilityChangedListener<MentionSuggestionViewHolderBindingModel, DataBindingEpoxyModel.DataBindingHolder> callback;
  private String avatar;
  private String username;
  private Boolean isVerified;
  private kotlin.jvm.functions.Function1<String, kotlin.Unit> onMentionSuggestionClick;

  /**
   * Full bind in a fixed order: avatar, username, isVerified, click callback. A false from
   * setVariable means the layout has no variable with that key, and the exception names the
   * missing attribute.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding viewBinding) {
    if (!viewBinding.setVariable(DataBindingIds.avatar, avatar)) {
      throw new IllegalStateException("The attribute avatar was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!viewBinding.setVariable(DataBindingIds.username, username)) {
      throw new IllegalStateException("The attribute username was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!viewBinding.setVariable(DataBindingIds.isVerified, isVerified)) {
      throw new IllegalStateException("The attribute isVerified was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!viewBinding.setVariable(DataBindingIds.onMentionSuggestionClick, onMentionSuggestionClick)) {
      throw new IllegalStateException("The attribute onMentionSuggestionClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewBinding, EpoxyModel previousModel) {
    // A previous model of another type, or null, gets the full bind above.
    if (!(previousModel instanceof MentionSuggestionViewHolderBindingModel)) {
      setDataBindingVariables(viewBinding);
      return;
    }
    MentionSuggestionViewHolderBindingModel that = (MentionSuggestionViewHolderBindingModel) previousModel;
    // Null-safe comparison: the value is pushed when exactly one side is null or the two differ.
    // Example: previous "a" and current null push null.
    if ((avatar != null) ? !avatar.equals(that.avatar) : that.avatar != null) {
      viewBinding.setVariable(DataBindingIds.avatar, avatar);
    }
    if ((username != null) ? !username.equals(that.username) : that.username != null) {
      viewBinding.setVariable(DataBindingIds.username, username);
    }
    if ((isVerified != null) ? !isVerified.equals(that.isVerified) : that.isVerified != null) {
      viewBinding.setVariable(DataBindingIds.isVerified, isVerified);
    }
    // Callbacks are compared only by whether they are null.
    if ((onMentionSuggestionClick == null) != (that.onMentionSuggestionClick == null)) {
      viewBinding.setVariable(DataBindingIds.onMentionSuggestionClick, onMentionSuggestionClick);
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder modelCollector, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Fails through Epoxy's validation if the model changed after being added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController view) {
    super.addTo(view);
    addWithDebugValidation(view);
  }

  @Override
  public MentionSuggestionViewHolderBindingModel avatar(String avatar) {
    // onMutation runs before the field is written, so Epoxy can act on a change made to a model
    // that was already added.
    onMutation();

    this.avatar = avatar;
    return this;
  }

  /**
   * Each id overload returns this concrete type so further setters can be chained.
   */
  @Override
  public MentionSuggestionViewHolderBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MentionSuggestionViewHolderBindingModel id(CharSequence idKey) {
    super.id(idKey);
    return this;
  }

  @Override
  public MentionSuggestionViewHolderBindingModel isVerified(Boolean isVerified) {
    onMutation();

    this.isVerified = isVerified;
    return this;
  }

  @Override
  public MentionSuggestionViewHolderBindingModel onMentionSuggestionClick(
      kotlin.jvm.functions.Function1<String, kotlin.Unit> onMentionSuggestionClick) {
    onMutation();

    this.onMentionSuggestionClick = onMentionSuggestionClick;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentX, float percentY, int x, int y, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The optional listener runs first when set, then the base handling.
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
    return LayoutIds.mentionLayout;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public MentionSuggestionViewHolderBindingModel username(String username) {
    onMutation();

    this.username = username;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MentionSuggestionViewHolderBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MentionSuggestionViewHolderBindingModel that = (MentionSuggestionViewHolderBindingModel) o;
    // The visibility listener and the click callback count only by whether they are set; the
    // strings and the Boolean are compared by value.
    if ((callback == null) != (that.callback == null)) {
      return false;
    }
    if ((avatar != null) ? !avatar.equals(that.avatar) : that.avatar != null) {
      return false;
    }
    if ((username != null) ? !username.equals(that.username) : that.username != null) {
      return false;
    }
    if ((isVerified != null) ? !isVerified.equals(that.isVerified) : that.isVerified != null) {
      return false;
    }
    if ((onMentionSuggestionClick == null) != (that.onMentionSuggestionClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (callback != null ? 1 : 0);
    // Strings and the Boolean are hashed by value, so equal models hash alike; callbacks add 1
    // when set and 0 when null.
    result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
    result = 31 * result + (username != null ? username.hashCode() : 0);
    result = 31 * result + (isVerified != null ? isVerified.hashCode() : 0);
    result = 31 * result + (onMentionSuggestionClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only avatar, username and isVerified are printed, followed by the base class's string.
    return "ViewHolderMentionSuggestionBindingModel_{"
        + "avatar=" + avatar
        + ", username=" + username
        + ", isVerified=" + isVerified
        + "}"
        + super.toString();
  }
}
