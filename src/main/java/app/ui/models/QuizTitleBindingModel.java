/*
 * Binds a single title string into the quiz title layout through Epoxy. A full bind checks that
 * the layout declares the title variable and throws if it does not. A bind against a previous
 * model of this class pushes the title only when it changed. The title, together with whether a
 * visibility listener exists, defines equals and hashCode; Epoxy uses these to diff rows and,
 * through addTo and the pre- and post-bind hooks, to detect a model changed after it was added.
 */
package app.ui.models;

import androidx.databinding.ViewDataBinding;

/**
 * Row model for R.layout.view_holder_quiz_title with a single title variable.
 */
public class QuizTitleBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel
    implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Counted in equals and hashCode only by whether it is null.
   */
  private com.airbnb.epoxy.OnModelVisibilityChangedListener<QuizTitleBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> modelBoundListener;

  private String title;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false return means the layout has no variable with this id, which is treated as a setup
    // error.
    if (!dataBinding.setVariable(DataBindingIds.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, com.airbnb.epoxy.EpoxyModel previousModelObject) {
    // Another model type gives nothing to diff against, so the checked full bind runs.
    if (!(previousModelObject instanceof QuizTitleBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    QuizTitleBindingModel that = (QuizTitleBindingModel) previousModelObject;

    // Null-safe: "Q1" to "Q1" sets nothing, null to "Q1" sets it, and "Q1" to null sets null.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      dataBinding.setVariable(DataBindingIds.title, title);
    }
  }

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Throws if the hash differs from the one recorded in addTo, which means the model changed
    // during the bind.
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
    // Stores the state that the bind hooks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public QuizTitleBindingModel id(long id) {
    super.id(id);
    return this;
  }

  public QuizTitleBindingModel tagIds(CharSequence tagId0, CharSequence... tagIdN) {
    // The tag strings pass to the superclass, which turns them into the numeric id.
    super.id(tagId0, tagIdN);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    if (modelBoundListener != null) {
      // The optional listener gets the visibility numbers first, then the superclass handles them.
      modelBoundListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public QuizTitleBindingModel setTitle(String title) {
    // Called before the write, so a rejected mutation leaves the old title in place.
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.view_holder_quiz_title;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof QuizTitleBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    QuizTitleBindingModel that = (QuizTitleBindingModel) o;
    // Which listener is held does not matter here, only whether one is.
    if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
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
    result = 31 * result + (modelBoundListener != null ? 1 : 0);
    // Two models with the same title and the same listener nullness hash alike; the constant zero
    // terms above do not change that.
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ViewHolderQuizTitleBindingModel_{"
        + "title=" + title
        + "}"
        + super.toString();
  }
}
