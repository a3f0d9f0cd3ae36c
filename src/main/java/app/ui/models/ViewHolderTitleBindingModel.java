/*
 * Holds the header values for one post row in an Epoxy list and writes them into the row's
 * data-binding layout. The values are an avatar, a badge resource name, a title, an elapsed-time
 * text, four Boolean flags and four click listeners. Callers fill the values through chained
 * setters, each of which calls onMutation first, and then add the model to a controller. A first
 * bind sets all twelve layout variables. A rebind over an earlier model of this type sets only
 * those that differ. equals and hashCode treat the values the way that partial rebind does, so
 * Epoxy's diffing and the rebind agree on what changed.
 */
package app.ui.models;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.OnModelVisibilityChangedListener;

public class ViewHolderTitleBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelVisibilityChangedListener<ViewHolderTitleBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

  private String avatar;

  private String badgeResourceName;

  private String title;

  /**
   * The Boolean flags are boxed, so each may be null. A null is passed to the layout as is, and a
   * change from null to false counts as a change in equals and in the rebind.
   */
  private Boolean isVerified;

  private String elapsedTime;

  private Boolean showFollowingLabel;

  private Boolean amIFollowingThisPostAuthor;

  private Boolean isOptionsEnabled;

  /**
   * The four click listeners are compared only as null or non-null, in equals, hashCode and the
   * partial rebind alike.
   */
  private View.OnClickListener avatarClick;

  private View.OnClickListener profileNameClick;

  private View.OnClickListener followClick;

  private View.OnClickListener optionsOnClick;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    if (!dataBinding.setVariable(DataBindingIds.avatar, avatar)) {
      throw new IllegalStateException("The attribute avatar was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.badgeResourceName, badgeResourceName)) {
      throw new IllegalStateException("The attribute badgeResourceName was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.isVerified, isVerified)) {
      throw new IllegalStateException("The attribute isVerified was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.elapsedTime, elapsedTime)) {
      throw new IllegalStateException("The attribute elapsedTime was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.showFollowingLabel, showFollowingLabel)) {
      throw new IllegalStateException("The attribute showFollowingLabel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.amIFollowingThisPostAuthor, amIFollowingThisPostAuthor)) {
      throw new IllegalStateException("The attribute amIFollowingThisPostAuthor was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.isOptionsEnabled, isOptionsEnabled)) {
      throw new IllegalStateException("The attribute isOptionsEnabled was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.avatarClick, avatarClick)) {
      throw new IllegalStateException("The attribute avatarClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.profileNameClick, profileNameClick)) {
      throw new IllegalStateException("The attribute profileNameClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.followClick, followClick)) {
      throw new IllegalStateException("The attribute followClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.optionsOnClick, optionsOnClick)) {
      throw new IllegalStateException("The attribute optionsOnClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof ViewHolderTitleBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    ViewHolderTitleBindingModel that = (ViewHolderTitleBindingModel) previousModel;
    // Null-safe: both null counts as unchanged, and exactly one null counts as changed, which
    // writes the new value, possibly null.
    if ((avatar != null ? !avatar.equals(that.avatar) : that.avatar != null)) {
      dataBinding.setVariable(DataBindingIds.avatar, avatar);
    }
    if ((badgeResourceName != null ? !badgeResourceName.equals(that.badgeResourceName) : that.badgeResourceName != null)) {
      dataBinding.setVariable(DataBindingIds.badgeResourceName, badgeResourceName);
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      dataBinding.setVariable(DataBindingIds.title, title);
    }
    if ((isVerified != null ? !isVerified.equals(that.isVerified) : that.isVerified != null)) {
      dataBinding.setVariable(DataBindingIds.isVerified, isVerified);
    }
    if ((elapsedTime != null ? !elapsedTime.equals(that.elapsedTime) : that.elapsedTime != null)) {
      dataBinding.setVariable(DataBindingIds.elapsedTime, elapsedTime);
    }
    if ((showFollowingLabel != null ? !showFollowingLabel.equals(that.showFollowingLabel) : that.showFollowingLabel != null)) {
      dataBinding.setVariable(DataBindingIds.showFollowingLabel, showFollowingLabel);
    }
    if ((amIFollowingThisPostAuthor != null ? !amIFollowingThisPostAuthor.equals(that.amIFollowingThisPostAuthor) : that.amIFollowingThisPostAuthor != null)) {
      dataBinding.setVariable(DataBindingIds.amIFollowingThisPostAuthor, amIFollowingThisPostAuthor);
    }
    if ((isOptionsEnabled != null ? !isOptionsEnabled.equals(that.isOptionsEnabled) : that.isOptionsEnabled != null)) {
      dataBinding.setVariable(DataBindingIds.isOptionsEnabled, isOptionsEnabled);
    }
    // Listeners are written again only when they switch between null and non-null. Swapping one
    // non-null listener for another writes nothing, and the layout keeps the listener from the
    // earlier bind.
    if ((avatarClick == null) != (that.avatarClick == null)) {
      dataBinding.setVariable(DataBindingIds.avatarClick, avatarClick);
    }
    if ((profileNameClick == null) != (that.profileNameClick == null)) {
      dataBinding.setVariable(DataBindingIds.profileNameClick, profileNameClick);
    }
    if ((followClick == null) != (that.followClick == null)) {
      dataBinding.setVariable(DataBindingIds.followClick, followClick);
    }
    if ((optionsOnClick == null) != (that.optionsOnClick == null)) {
      dataBinding.setVariable(DataBindingIds.optionsOnClick, optionsOnClick);
    }
  }

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * Each setter calls onMutation before it writes, so the base model can reject changes made once
   * the model is in a controller. It returns this so setters can be chained before addTo.
   */
  public ViewHolderTitleBindingModel setAmIFollowingThisPostAuthor(Boolean amIFollowingThisPostAuthor) {
    onMutation();
    this.amIFollowingThisPostAuthor = amIFollowingThisPostAuthor;
    return this;
  }

  public ViewHolderTitleBindingModel setAvatar(String avatar) {
    onMutation();
    this.avatar = avatar;
    return this;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // The base addTo runs first, and then the model is registered through the debug-validation
    // path.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * The listener is stored as given. Only whether it is null takes part in equals and hashCode.
   */
  public ViewHolderTitleBindingModel setAvatarClick(View.OnClickListener avatarClick) {
    onMutation();
    this.avatarClick = avatarClick;
    return this;
  }

  public ViewHolderTitleBindingModel setBadgeResourceName(String badgeResourceName) {
    onMutation();
    this.badgeResourceName = badgeResourceName;
    return this;
  }

  public ViewHolderTitleBindingModel setElapsedTime(String elapsedTime) {
    onMutation();
    this.elapsedTime = elapsedTime;
    return this;
  }

  public ViewHolderTitleBindingModel setFollowClick(View.OnClickListener followClick) {
    onMutation();
    this.followClick = followClick;
    return this;
  }

  @Override
  public void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Fails if any value changed while this bind call was running.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder,
      com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Fails if any value changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected int getDefaultLayout() {
    // The layout must declare all twelve variables that the full bind sets.
    return LayoutIds.view_holder_title;
  }

  @Override
  public ViewHolderTitleBindingModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The id is built from a string id and any related ids, for rows whose key is text.
   */
  public ViewHolderTitleBindingModel setIdentifiers(CharSequence id, CharSequence... relatedIds) {
    super.id(id, relatedIds);
    return this;
  }

  public ViewHolderTitleBindingModel setIsOptionsEnabled(Boolean isOptionsEnabled) {
    onMutation();
    this.isOptionsEnabled = isOptionsEnabled;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Identity, then type, then the base model's own fields are checked before any value here.
    if (o == this) return true;
    if (!(o instanceof ViewHolderTitleBindingModel)) return false;
    if (!super.equals(o)) return false;
    ViewHolderTitleBindingModel that = (ViewHolderTitleBindingModel) o;
    // The visibility listener takes part only by presence, like the click listeners.
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((avatar != null ? !avatar.equals(that.avatar) : that.avatar != null)) {
      return false;
    }
    if ((badgeResourceName != null ? !badgeResourceName.equals(that.badgeResourceName) : that.badgeResourceName != null)) {
      return false;
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    if ((isVerified != null ? !isVerified.equals(that.isVerified) : that.isVerified != null)) {
      return false;
    }
    if ((elapsedTime != null ? !elapsedTime.equals(that.elapsedTime) : that.elapsedTime != null)) {
      return false;
    }
    if ((showFollowingLabel != null ? !showFollowingLabel.equals(that.showFollowingLabel) : that.showFollowingLabel != null)) {
      return false;
    }
    if ((amIFollowingThisPostAuthor != null ? !amIFollowingThisPostAuthor.equals(that.amIFollowingThisPostAuthor) : that.amIFollowingThisPostAuthor != null)) {
      return false;
    }
    if ((isOptionsEnabled != null ? !isOptionsEnabled.equals(that.isOptionsEnabled) : that.isOptionsEnabled != null)) {
      return false;
    }
    if ((avatarClick == null) != (that.avatarClick == null)) {
      return false;
    }
    if ((profileNameClick == null) != (that.profileNameClick == null)) {
      return false;
    }
    if ((followClick == null) != (that.followClick == null)) {
      return false;
    }
    if ((optionsOnClick == null) != (that.optionsOnClick == null)) {
      return false;
    }
    return true;
  }

  public ViewHolderTitleBindingModel setIsVerified(Boolean isVerified) {
    onMutation();
    this.isVerified = isVerified;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is notified only when set, and before the base model's own handling.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running total by 31 and adds one value. The order is fixed and must
    // stay consistent with equals. Strings and Boolean flags add their own hashCode, or 0 when
    // null. The listener and the four click listeners add 1 or 0 by presence only. For example,
    // two models that differ only in which non-null followClick they hold give equal hashes and
    // are equal.
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
    result = 31 * result + (badgeResourceName != null ? badgeResourceName.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (isVerified != null ? isVerified.hashCode() : 0);
    result = 31 * result + (elapsedTime != null ? elapsedTime.hashCode() : 0);
    result = 31 * result + (showFollowingLabel != null ? showFollowingLabel.hashCode() : 0);
    result = 31 * result + (amIFollowingThisPostAuthor != null ? amIFollowingThisPostAuthor.hashCode() : 0);
    result = 31 * result + (isOptionsEnabled != null ? isOptionsEnabled.hashCode() : 0);
    result = 31 * result + (avatarClick != null ? 1 : 0);
    result = 31 * result + (profileNameClick != null ? 1 : 0);
    result = 31 * result + (followClick != null ? 1 : 0);
    result = 31 * result + (optionsOnClick != null ? 1 : 0);
    return result;
  }

  public ViewHolderTitleBindingModel setProfileNameClick(View.OnClickListener profileNameClick) {
    onMutation();
    this.profileNameClick = profileNameClick;
    return this;
  }

  public ViewHolderTitleBindingModel setOptionsOnClick(View.OnClickListener optionsOnClick) {
    onMutation();
    this.optionsOnClick = optionsOnClick;
    return this;
  }

  public ViewHolderTitleBindingModel setShowFollowingLabel(Boolean showFollowingLabel) {
    onMutation();
    this.showFollowingLabel = showFollowingLabel;
    return this;
  }

  public ViewHolderTitleBindingModel setTitle(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public String toString() {
    // Lists all twelve values. Listeners are printed through their own toString, and the base
    // model's text follows the closing brace.
    return "ViewHolderTitleBindingModel_{"
        + "avatar=" + avatar
        + ", badgeResourceName=" + badgeResourceName
        + ", title=" + title
        + ", isVerified=" + isVerified
        + ", elapsedTime=" + elapsedTime
        + ", showFollowingLabel=" + showFollowingLabel
        + ", amIFollowingThisPostAuthor=" + amIFollowingThisPostAuthor
        + ", isOptionsEnabled=" + isOptionsEnabled
        + ", avatarClick=" + avatarClick
        + ", profileNameClick=" + profileNameClick
        + ", followClick=" + followClick
        + ", optionsOnClick=" + optionsOnClick
        + "}"
        + super.toString();
  }
}
