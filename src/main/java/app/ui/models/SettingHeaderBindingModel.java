package app.ui.models;

import androidx.databinding.ViewDataBinding;

/**
 * Header row for R.layout.setting_header. The builder methods return this model so calls chain.
 */
public class SettingHeaderBindingModel extends com.airbnb.epoxy.l_2
    implements com.airbnb.epoxy.e0_2<com.airbnb.epoxy.l_2.a_2>, SettingHeaderModelBuilder {
  private com.airbnb.epoxy.w0_2<SettingHeaderBindingModel, com.airbnb.epoxy.l_2.a_2> modelBoundListener;

  private String title;

  /**
   * Throws on a false result from Q, which the message reads as the layout having no title
   * variable.
   */
  @Override
  protected void Q1(ViewDataBinding dataBinding) {
    if (!dataBinding.Q(BR.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void R1(ViewDataBinding dataBinding, com.airbnb.epoxy.w_2 previousModelObject) {
    // A previous model of another type forces a full bind. Otherwise title is pushed only when it
    // changed.
    if (!(previousModelObject instanceof SettingHeaderBindingModel)) {
      Q1(dataBinding);
      return;
    }
    SettingHeaderBindingModel that = (SettingHeaderBindingModel) previousModelObject;

    if (title != null ? !title.equals(that.title) : that.title != null) {
      dataBinding.Q(BR.title, title);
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
  public void W0(com.airbnb.epoxy.r_2 controller) {
    super.W0(controller);
    X0(controller);
  }

  @Override
  public void M0(com.airbnb.epoxy.a0_2 controller,
      com.airbnb.epoxy.l_2.a_2 holder, int position) {
    B1("The model was changed between being added to the controller and being bound.",
    position);
  }

  @Override
  public SettingHeaderBindingModel j1(long id) {
    super.j1(id);
    return this;
  }

  @Override
  public SettingHeaderBindingModel tagId(CharSequence tagId) {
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
  public SettingHeaderBindingModel setTitle(String title) {
    r1();
    this.title = title;
    return this;
  }

  @Override
  protected int c1() {
    return R.layout.setting_header;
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
    // The listener matters only by nullness, matching the 1 or 0 term in hashCode.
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
    // Zero terms still multiply by 31, so a base hash h becomes 29791 * h before the listener and
    // title terms.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (modelBoundListener != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ViewHolderSettingHeaderBindingModel_{"
        + "title=" + title
        + "}"
        + super.toString();
  }
}
