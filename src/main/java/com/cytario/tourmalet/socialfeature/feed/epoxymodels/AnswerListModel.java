package com.cytario.tourmalet.socialfeature.feed.epoxymodels;

import com.airbnb.epoxy.a0_2;
import com.airbnb.epoxy.e0_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;

import java.util.BitSet;
import java.util.List;

import layouts.LayoutIds;

/**
 * Feed model that hands a list of answer models to an AnswerList view. setAnswers must run before
 * W0, and it rejects null.
 */
public class AnswerListModel
    extends w_2<AnswerList>
    implements e0_2<AnswerList> {

  /**
   * Bit 0 records that setAnswers has run, and W0 checks it.
   */
  private final BitSet flags = new BitSet(1);
  private List<? extends w_2<?>> answers;
  private w0_2<AnswerListModel, AnswerList> bindCallback;

  public AnswerListModel setAnswers(List<? extends w_2<?>> answers) {
    if (answers == null) {
      throw new IllegalArgumentException("answers cannot be null");
    }
    flags.set(0);
    r1();
    this.answers = answers;
    return this;
  }

  @Override
  public void Y0(AnswerList object) {
    super.Y0(object);
    object.setAnswers(answers);
  }

  @Override
  public void Z0(AnswerList object, w_2 previousModel) {
    // With no earlier AnswerListModel to compare against, it falls back to a full bind.
    if (!(previousModel instanceof AnswerListModel)) {
      Y0(object);
      return;
    }
    AnswerListModel that = (AnswerListModel) previousModel;
    // This calls super.Y0 rather than Y0, so answers are pushed only when they differ from the
    // previous model's.
    super.Y0(object);
    if ((answers != null ? !answers.equals(that.answers) : that.answers != null)) {
      object.setAnswers(answers);
    }
  }

  @Override
  public void y(AnswerList object, int position) {
    B1("The model was changed during the bind call.", position);
  }

  @Override
  public void M0(a0_2 holder, AnswerList object, int position) {
    B1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AnswerListModel j1(long id) {
    super.j1(id);
    return this;
  }

  public AnswerListModel id(CharSequence key, CharSequence... otherKeys) {
    super.l1(key, otherKeys);
    return this;
  }

  @Override
  public void u1(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight,
      int visibleWidth, AnswerList object) {
    if (bindCallback != null) {
      bindCallback.a(this, object, visibleHeightPercent, visibleWidthPercent, visibleHeight,
          visibleWidth);
    }
    super.u1(visibleHeightPercent, visibleWidthPercent, visibleHeight, visibleWidth, object);
  }

  @Override
  public void v1(int position, AnswerList object) {
    super.v1(position, object);
  }

  @Override
  public void A1(AnswerList object) {
    super.A1(object);
  }

  @Override
  public void W0(r_2 holder) {
    super.W0(holder);
    X0(holder);
    // When setAnswers was never called, this fails here rather than later at bind time.
    if (!flags.get(0)) {
      throw new IllegalStateException("A value is required for setAnswers");
    }
  }

  @Override
  protected int c1() {
    return LayoutIds.answerList;
  }

  @Override
  public int f1(int spanSize, int startPosition, int itemCount) {
    return spanSize;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AnswerListModel)) return false;
    if (!super.equals(o)) return false;
    AnswerListModel that = (AnswerListModel) o;
    // Callbacks count only by presence, so two models with different non-null callbacks still
    // compare equal.
    if ((bindCallback == null) != (that.bindCallback == null)) return false;
    if ((answers != null ? !answers.equals(that.answers) : that.answers != null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // three constant zero terms precede the callback flag
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (bindCallback != null ? 1 : 0);
    result = 31 * result + (answers != null ? answers.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AnswerListModel_{" +
        "answers_List=" + answers +
        "}" + super.toString();
  }
}
