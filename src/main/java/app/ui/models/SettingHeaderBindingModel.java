/*
 * Supplies the header row of a settings list: a title string bound into the setting header layout.
 * It implements SettingHeaderModelBuilder with covariant return types, so code holding either the
 * interface or this class can chain setTitle and tagId. Binding either sets the title after
 * checking that the layout declares it, or, given a previous model of this class, sets it only
 * when it changed. equals and hashCode over the title and listener nullness drive Epoxy's diffing
 * and the change checks between addTo and bind.
 */
package app.ui.models;

import androidx.databinding.ViewDataBinding;

/**
 * Header row for R.layout.view_holder_setting_header (the layout the social mapper binds). The builder methods return this model so calls chain.
 */
public class SettingHeaderBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel
    implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>, SettingHeaderModelBuilder {
  /**
   * equals and hashCode look only at whether this listener is null.
   */
  private com.airbnb.epoxy.OnModelVisibilityChangedListener<SettingHeaderBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> modelBoundListener;

  private String title;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout lacks a title variable, and that mismatch throws
    // here rather than binding silently.
    if (!dataBinding.setVariable(DataBindingIds.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, com.airbnb.epoxy.EpoxyModel previousModelObject) {
    // Without a previous header model there is nothing to diff, so the checked full bind runs
    // instead.
    if (!(previousModelObject instanceof SettingHeaderBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    SettingHeaderBindingModel that = (SettingHeaderBindingModel) previousModelObject;

    // The title is reset only when it changed; null-safe, so null to null sets nothing and
    // "General" to null sets null.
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
    // Compares the current hash with the one recorded in addTo and throws if the model changed
    // during binding.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
    position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Records the model's hash so the bind hooks can detect setters called after the add.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder controller,
      com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // For example, calling setTitle after the model was added changes the hash, and this check
    // throws before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
    position);
  }

  @Override
  public SettingHeaderBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SettingHeaderBindingModel tagId(CharSequence tagId) {
    // A single tag string becomes the numeric id, so two headers with equal titles but different
    // tags stay distinct rows.
    super.id(tagId);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    // Forwards visibility only when a listener is set, then lets the superclass handle it.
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
  public SettingHeaderBindingModel setTitle(String title) {
    // onMutation runs first so that, if Epoxy rejects the change, the field keeps its old value.
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.view_holder_setting_header;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SettingHeaderBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SettingHeaderBindingModel that = (SettingHeaderBindingModel) o;
    // Listeners count only by nullness, so headers with the same title and two different non-null
    // listeners are equal.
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
    // Folds the title hash in last as 31 * result plus the title's hash, with 0 for a null title.
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the title followed by the superclass's text.
    return "ViewHolderSettingHeaderBindingModel_{"
        + "title=" + title
        + "}"
        + super.toString();
  }
}
