/*
 * Carries one notification row's avatar, verified flag, time, styled title, preview text and two
 * click listeners, and binds them into a data-binding layout for an Epoxy list. It implements
 * NotificationsItemModelBuilder, so callers can build it through that interface and chain setters
 * that return this concrete type. Epoxy chooses either the full bind, which requires every
 * variable to exist in the layout, or the diff bind, which rewrites only the values that changed
 * since the previous model. equals and hashCode compare values by content and listeners only by
 * null-ness. The bind hooks verify that the model was left unchanged after it was added.
 */
package app.ui.models;

import android.text.Spanned;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

/**
 * Row model for the notifications layout. Because it implements the builder, each overriding
 * setter returns this concrete type. Each setter calls onMutation() before writing its field.
 */
public class NotificationsItemModel extends com.airbnb.epoxy.DataBindingEpoxyModel
    implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>, NotificationsItemModelBuilder {

  private String avatar;

  private Boolean isVerified;

  private String notificationTime;

  /**
   * A Spanned, so equality and the diff rebind use the Spanned's own equals(). The title is
   * rebound only when that method reports a difference.
   */
  private Spanned title;

  private String preview;

  /**
   * Boxed flag, so null is distinct from false in equals. A change to or from null causes a
   * rebind.
   */
  private Boolean previewVisible;

  /**
   * Both listeners are compared only by whether they are null.
   */
  private View.OnClickListener cardClick;

  private View.OnClickListener profileClick;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    if (!dataBinding.setVariable(DataBindingIds.avatar, avatar)) {
      throw new IllegalStateException("The attribute avatar was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.isVerified, isVerified)) {
      throw new IllegalStateException("The attribute isVerified was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.notificationTime, notificationTime)) {
      throw new IllegalStateException("The attribute notificationTime was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.preview, preview)) {
      throw new IllegalStateException("The attribute preview was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.previewVisible, previewVisible)) {
      throw new IllegalStateException("The attribute previewVisible was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.cardClick, cardClick)) {
      throw new IllegalStateException("The attribute cardClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.profileClick, profileClick)) {
      throw new IllegalStateException("The attribute profileClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Rebinds only the variables that differ from the previously bound model.
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, com.airbnb.epoxy.EpoxyModel previousModel) {
    // A null previous model, or one of a different type, falls back to the full bind.
    if (!(previousModel instanceof NotificationsItemModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    NotificationsItemModel that = (NotificationsItemModel) previousModel;
    // Writes happen only for values whose null-safe equals differs. This path does not check the
    // return value of setVariable.
    if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) {
      dataBinding.setVariable(DataBindingIds.avatar, avatar);
    }
    if (isVerified != null ? !isVerified.equals(that.isVerified) : that.isVerified != null) {
      dataBinding.setVariable(DataBindingIds.isVerified, isVerified);
    }
    if (notificationTime != null ? !notificationTime.equals(that.notificationTime) : that.notificationTime != null) {
      dataBinding.setVariable(DataBindingIds.notificationTime, notificationTime);
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      dataBinding.setVariable(DataBindingIds.title, title);
    }
    if (preview != null ? !preview.equals(that.preview) : that.preview != null) {
      dataBinding.setVariable(DataBindingIds.preview, preview);
    }
    if (previewVisible != null ? !previewVisible.equals(that.previewVisible) : that.previewVisible != null) {
      dataBinding.setVariable(DataBindingIds.previewVisible, previewVisible);
    }
    // A change from one non-null listener instance to another is not rewritten, so the binding
    // keeps the earlier listener.
    if ((cardClick == null) != (that.cardClick == null)) {
      dataBinding.setVariable(DataBindingIds.cardClick, cardClick);
    }
    if ((profileClick == null) != (that.profileClick == null)) {
      dataBinding.setVariable(DataBindingIds.profileClick, profileClick);
    }
  }

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * Overrides the builder method with a narrower return type, so chains through this class stay
   * typed as NotificationsItemModel.
   */
  @Override
  public NotificationsItemModel avatar(String avatar) {
    onMutation();
    this.avatar = avatar;
    return this;
  }

  /**
   * A new non-null listener alone leaves equals unchanged, so it won't make Epoxy rebind a row
   * that is already shown.
   */
  @Override
  public NotificationsItemModel cardClick(View.OnClickListener cardClick) {
    onMutation();
    this.cardClick = cardClick;
    return this;
  }

  /**
   * Adds the model to the controller, then registers debug validation so the bind hooks below have
   * a state to compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Runs after binding and reports a setter called during the bind itself.
   */
  @Override
  public void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs before binding and reports a setter called after addTo but before the bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder controller, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Narrows the return to this class for chaining.
   */
  @Override
  public NotificationsItemModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Satisfies the builder's id(CharSequence) and returns this class, so callers typed as the
   * builder can keep chaining.
   */
  @Override
  public NotificationsItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * A null Boolean is kept as null, not turned into false.
   */
  @Override
  public NotificationsItemModel isVerified(Boolean isVerified) {
    onMutation();
    this.isVerified = isVerified;
    return this;
  }

  @Override
  public NotificationsItemModel notificationTime(String notificationTime) {
    onMutation();
    this.notificationTime = notificationTime;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout in which every DataBindingIds variable bound above must exist.
    return R.layout.view_holder_notifications_item;
  }

  private OnModelVisibilityChangedListener<NotificationsItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  /**
   * Calls the listener first, when set, then the superclass.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * Not passed on to the visibility listener; only the superclass sees state changes.
   */
  @Override
  public void onVisibilityStateChanged(int position, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  public NotificationsItemModel preview(String preview) {
    onMutation();
    this.preview = preview;
    return this;
  }

  /**
   * Superclass state is checked before any field, then the listener flag, then the values in
   * declaration order. The first mismatch returns false.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof NotificationsItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    NotificationsItemModel that = (NotificationsItemModel) o;
    // A model with a visibility listener never equals one without.
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) {
      return false;
    }
    if (isVerified != null ? !isVerified.equals(that.isVerified) : that.isVerified != null) {
      return false;
    }
    if (notificationTime != null ? !notificationTime.equals(that.notificationTime) : that.notificationTime != null) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (preview != null ? !preview.equals(that.preview) : that.preview != null) {
      return false;
    }
    if (previewVisible != null ? !previewVisible.equals(that.previewVisible) : that.previewVisible != null) {
      return false;
    }
    // Different non-null listeners still count as equal.
    if ((cardClick == null) != (that.cardClick == null)) {
      return false;
    }
    if ((profileClick == null) != (that.profileClick == null)) {
      return false;
    }
    return true;
  }

  /**
   * Setting this to false while a preview is present keeps both values. The layout receives them
   * as two separate variables.
   */
  @Override
  public NotificationsItemModel previewVisible(Boolean previewVisible) {
    onMutation();
    this.previewVisible = previewVisible;
    return this;
  }

  @Override
  public NotificationsItemModel profileClick(View.OnClickListener profileClick) {
    onMutation();
    this.profileClick = profileClick;
    return this;
  }

  /**
   * Declared last in the builder, but title is bound fourth; the order in which setters are called
   * does not affect the bind order.
   */
  @Override
  public NotificationsItemModel title(Spanned title) {
    onMutation();
    this.title = title;
    return this;
  }

  /**
   * Same shape as equals. The three zero steps scale super.hashCode() by 29791 (31 cubed). Each
   * value then adds its own hash, and each listener that is set adds 1.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
    result = 31 * result + (isVerified != null ? isVerified.hashCode() : 0);
    result = 31 * result + (notificationTime != null ? notificationTime.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (preview != null ? preview.hashCode() : 0);
    result = 31 * result + (previewVisible != null ? previewVisible.hashCode() : 0);
    result = 31 * result + (cardClick != null ? 1 : 0);
    result = 31 * result + (profileClick != null ? 1 : 0);
    return result;
  }

  /**
   * Includes both listeners' toString output along with every value, then the superclass text.
   */
  @Override
  public String toString() {
    return "ViewHolderNotificationsItemBindingModel_{" +
        "avatar=" + avatar +
        ", isVerified=" + isVerified +
        ", notificationTime=" + notificationTime +
        ", title=" + title +
        ", preview=" + preview +
        ", previewVisible=" + previewVisible +
        ", cardClick=" + cardClick +
        ", profileClick=" + profileClick +
        "}" + super.toString();
  }
}
