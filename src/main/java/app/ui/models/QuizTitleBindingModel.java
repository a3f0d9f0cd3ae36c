package app.ui.models;

import androidx.databinding.ViewDataBinding;

/**
 * Row model for R.layout.quiz_title with a single title variable.
 */
public class QuizTitleBindingModel extends com.airbnb.epoxy.l_2
    implements com.airbnb.epoxy.e0_2<com.airbnb.epoxy.l_2.a_2> {
  private com.airbnb.epoxy.w0_2<QuizTitleBindingModel, com.airbnb.epoxy.l_2.a_2> modelBoundListener;

  private String title;

  /**
   * Throws if Q returns false, which the message treats as the layout having no title variable.
   */
  @Override
  protected void Q1(ViewDataBinding dataBinding) {
    if (!dataBinding.Q(BR.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void R1(ViewDataBinding dataBinding, com.airbnb.epoxy.w_2 previousModelObject) {
    // Another model type cannot be compared, so a full bind runs. Otherwise title is pushed only
    // when it changed, with two nulls counting as equal.
    if (!(previousModelObject instanceof QuizTitleBindingModel)) {
      Q1(dataBinding);
      return;
    }
    QuizTitleBindingModel that = (QuizTitleBindingModel) previousModelObject;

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
  public QuizTitleBindingModel j1(long id) {
    super.j1(id);
    return this;
  }

  public QuizTitleBindingModel tagIds(CharSequence tagId0, CharSequence... tagIdN) {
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

  public QuizTitleBindingModel setTitle(String title) {
    r1();
    this.title = title;
    return this;
  }

  @Override
  protected int c1() {
    return R.layout.quiz_title;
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
    // The listener is compared by nullness only, in step with the 1 or 0 it adds to hashCode.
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
    // Zero terms still multiply the result by 31 each, so removing them changes every hash value.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (modelBoundListener != null ? 1 : 0);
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
