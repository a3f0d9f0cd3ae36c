package app.ui.models;

import androidx.databinding.ViewDataBinding;

/**
 * Subtitle row for R.layout.setting_subtitle. The builder methods return this model so calls
 * chain.
 */
public class SettingSubtitleBindingModel extends com.airbnb.epoxy.l_2
    implements com.airbnb.epoxy.e0_2<com.airbnb.epoxy.l_2.a_2>, SettingSubtitleModelBuilder {
  private com.airbnb.epoxy.w0_2<SettingSubtitleBindingModel, com.airbnb.epoxy.l_2.a_2> modelBoundListener;

  private String subtitle;

  /**
   * Throws on a false result from Q, which the message reads as the layout having no subtitle
   * variable.
   */
  @Override
  protected void Q1(ViewDataBinding dataBinding) {
    if (!dataBinding.Q(BR.subtitle, subtitle)) {
      throw new IllegalStateException("The attribute subtitle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void R1(ViewDataBinding dataBinding, com.airbnb.epoxy.w_2 previousModelObject) {
    // Another model type cannot be compared and gets a full bind. Otherwise subtitle is pushed
    // only when it changed, with two nulls counting as equal.
    if (!(previousModelObject instanceof SettingSubtitleBindingModel)) {
      Q1(dataBinding);
      return;
    }
    SettingSubtitleBindingModel that = (SettingSubtitleBindingModel) previousModelObject;

    if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) {
      dataBinding.Q(BR.subtitle, subtitle);
    }
  }

  @Override
  public void A1(com.airbnb.epoxy.l_2.a_2 holder) {
    super.A1(holder);
  }

  @Override
  public void y(com.airbnb.epoxy.l_2.a_2 holder, int position) {
    B1("The model was changed during the bind call.",
    position);
  }

  @Override
  public void M0(com.airbnb.epoxy.a0_2 controller,
      com.airbnb.epoxy.l_2.a_2 holder, int position) {
    B1("The model was changed between being added to the controller and being bound.",
    position);
  }

  @Override
  public void W0(com.airbnb.epoxy.r_2 controller) {
    super.W0(controller);
    X0(controller);
  }

  @Override
  public SettingSubtitleBindingModel j1(long id) {
    super.j1(id);
    return this;
  }

  @Override
  public SettingSubtitleBindingModel tagId(CharSequence tagId) {
    super.k1(tagId);
    return this;
  }

  @Override
  public void u1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      com.airbnb.epoxy.l_2.a_2 holder) {
    if (modelBoundListener != null) {
      modelBoundListener.a(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.u1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void v1(int visibilityState, com.airbnb.epoxy.l_2.a_2 holder) {
    super.v1(visibilityState, holder);
  }

  @Override
  public SettingSubtitleBindingModel setSubtitle(String subtitle) {
    r1();
    this.subtitle = subtitle;
    return this;
  }

  @Override
  protected int c1() {
    return R.layout.setting_subtitle;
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
    // The listener is compared by nullness only, consistent with the 1 or 0 that hashCode adds for
    // it.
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
    // Each zero term still multiplies by 31, so a base hash h reaches 29791 * h before the
    // listener and subtitle terms.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (modelBoundListener != null ? 1 : 0);
    result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ViewHolderSettingSubtitleBindingModel_{"
        + "subtitle=" + subtitle
        + "}"
        + super.toString();
  }
}
