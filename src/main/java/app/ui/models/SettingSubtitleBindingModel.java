/*
 * Supplies a subtitle row of a settings list, binding one subtitle string into the setting
 * subtitle layout. Through covariant overrides of SettingSubtitleModelBuilder, tagId and
 * setSubtitle return this class, so chaining keeps the concrete type. A first bind, or a bind
 * after a model of another type, sets the subtitle and throws if the layout lacks that variable. A
 * bind after a previous subtitle model sets it only when the value differs. equals and hashCode
 * over the subtitle and listener nullness decide rebinding and back the checks run before and
 * after each bind.
 */
package app.ui.models;

import androidx.databinding.ViewDataBinding;

/**
 * Subtitle row for R.layout.view_holder_setting_subtitle (the layout the social mapper binds). The builder methods return this model so calls
 * chain.
 */
public class SettingSubtitleBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel
    implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>, SettingSubtitleModelBuilder {
  /**
   * Only its nullness takes part in equals and hashCode.
   */
  private com.airbnb.epoxy.OnModelVisibilityChangedListener<SettingSubtitleBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> modelBoundListener;

  private String subtitle;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // The full bind verifies that the layout declares a subtitle variable; a false return throws
    // IllegalStateException.
    if (!dataBinding.setVariable(DataBindingIds.subtitle, subtitle)) {
      throw new IllegalStateException("The attribute subtitle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, com.airbnb.epoxy.EpoxyModel previousModelObject) {
    // A previous model of another type cannot be compared, so every variable is set with checks.
    if (!(previousModelObject instanceof SettingSubtitleBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    SettingSubtitleBindingModel that = (SettingSubtitleBindingModel) previousModelObject;

    // Null-safe diff: "On" to "On" sets nothing, "On" to "Off" sets "Off", and null to null sets
    // nothing.
    if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) {
      dataBinding.setVariable(DataBindingIds.subtitle, subtitle);
    }
  }

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Throws when the hash now differs from the one taken at add time, catching changes made
    // during the bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
    position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder controller,
      com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Same check before binding, catching setters called between the add and the bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
    position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Captures the hash that the two bind hooks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public SettingSubtitleBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SettingSubtitleBindingModel tagId(CharSequence tagId) {
    // The tag string is turned into the numeric id by the superclass; equal tags give equal ids.
    super.id(tagId);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener sees the visibility figures before the superclass does, and only if it is set.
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
  public SettingSubtitleBindingModel setSubtitle(String subtitle) {
    // Checked before the write, so a mutation Epoxy rejects never reaches the field.
    onMutation();
    this.subtitle = subtitle;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.view_holder_setting_subtitle;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SettingSubtitleBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SettingSubtitleBindingModel that = (SettingSubtitleBindingModel) o;
    // Swapping one non-null listener for another does not make two models unequal.
    if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
      return false;
    }
    if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) {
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
    // The subtitle's hash, or 0 when it is null, is the last term folded in.
    result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the subtitle, then the superclass's text.
    return "ViewHolderSettingSubtitleBindingModel_{"
        + "subtitle=" + subtitle
        + "}"
        + super.toString();
  }
}
