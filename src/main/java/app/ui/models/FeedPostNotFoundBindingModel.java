package app.ui.models;

import androidx.databinding.ViewDataBinding;

/**
 * Static row for R.layout.feed_post_not_found. It carries no data variables, so binding never
 * pushes values.
 */
public class FeedPostNotFoundBindingModel extends com.airbnb.epoxy.l_2
    implements com.airbnb.epoxy.e0_2<com.airbnb.epoxy.l_2.a_2>, FeedPostNotFoundModelBuilder {
  private com.airbnb.epoxy.w0_2<FeedPostNotFoundBindingModel, com.airbnb.epoxy.l_2.a_2> modelBoundListener;

  /**
   * There is nothing to bind, so this never throws, unlike the models that check each variable.
   */
  @Override
  protected void Q1(ViewDataBinding dataBinding) {
  }

  @Override
  protected void R1(ViewDataBinding dataBinding, com.airbnb.epoxy.w_2 previousModelObject) {
    // Another model type triggers the full bind, which is empty. The same type needs no
    // comparison.
    if (!(previousModelObject instanceof FeedPostNotFoundBindingModel)) {
      Q1(dataBinding);
      return;
    }
    FeedPostNotFoundBindingModel that = (FeedPostNotFoundBindingModel) previousModelObject;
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
  public FeedPostNotFoundBindingModel j1(long id) {
    super.j1(id);
    return this;
  }

  @Override
  public FeedPostNotFoundBindingModel tagIds(CharSequence tagId0, CharSequence... tagIdN) {
    super.l1(tagId0, tagIdN);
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
  protected int c1() {
    return R.layout.feed_post_not_found;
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
    // With no fields, equality rests on the base class and on whether a bound listener is present.
    if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The constant zero terms still multiply the base hash by 31 each.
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
