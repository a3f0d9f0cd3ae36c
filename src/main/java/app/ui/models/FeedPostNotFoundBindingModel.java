/*
 * Describes a list row for the not-found feed post layout that has no data variables, used through
 * Epoxy. A controller adds it, Epoxy binds it to a data-binding holder, and visibility callbacks
 * pass on to an optional listener. Because nothing is pushed at bind time, two rows differ only by
 * the id set through id or tagIds and by whether a visibility listener is present. addTo records
 * the model's state, and the pre- and post-bind hooks check that it has not changed since.
 */
package app.ui.models;

import androidx.databinding.ViewDataBinding;

/**
 * Static row for R.layout.view_feed_post_not_found. It carries no data variables, so binding never
 * pushes values.
 */
public class FeedPostNotFoundBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel
    implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>, FeedPostNotFoundModelBuilder {
  /**
   * equals and hashCode count only whether this listener is null, not which listener it is.
   */
  private com.airbnb.epoxy.OnModelVisibilityChangedListener<FeedPostNotFoundBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> modelBoundListener;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, com.airbnb.epoxy.EpoxyModel previousModelObject) {
    // A previous model of another type cannot be diffed field by field, so the full bind path
    // runs; for this class both paths push nothing.
    if (!(previousModelObject instanceof FeedPostNotFoundBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    FeedPostNotFoundBindingModel that = (FeedPostNotFoundBindingModel) previousModelObject;
  }

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Compares the current hashCode with the one recorded in addTo, so a change made while binding
    // throws with this message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
    position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder controller,
      com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
    position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time so that handlePreBind and handlePostBind can detect
    // later changes.
    addWithDebugValidation(controller);
  }

  @Override
  public FeedPostNotFoundBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FeedPostNotFoundBindingModel tagIds(CharSequence tagId0, CharSequence... tagIdN) {
    // Derives the numeric id from the tag strings through the superclass, so rows built from equal
    // tags share an id.
    super.id(tagId0, tagIdN);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is called before the superclass handler, and only when one is set.
    if (modelBoundListener != null) {
      modelBoundListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.view_feed_post_not_found;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FeedPostNotFoundBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FeedPostNotFoundBindingModel that = (FeedPostNotFoundBindingModel) o;
    if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each constant zero term only multiplies by 31 again, so the hash varies only with the
    // superclass hash and with whether a listener is present.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (modelBoundListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ViewFeedPostNotFoundBindingModel_{"
        + "}"
        + super.toString();
  }
}
