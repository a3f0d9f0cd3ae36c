/*
 * Holds a required list of child Epoxy models and hands it to an AnswerList view. setAnswers must
 * be called with a non-null list before addTo, which throws otherwise. When bound against a
 * previous AnswerListModel, the view is updated only if the two lists differ. equals and hashCode
 * use the same fields, counting the visibility callback only by whether one is set.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import java.util.BitSet;
import java.util.List;

import layouts.LayoutIds;

public class AnswerListModel
    extends EpoxyModel<AnswerList>
    implements GeneratedModel<AnswerList> {

  /**
   * Bit 0 records that setAnswers accepted a list; addTo checks it.
   */
  private final BitSet flags = new BitSet(1);
  private List<? extends EpoxyModel<?>> answers;
  private OnModelVisibilityChangedListener<AnswerListModel, AnswerList> bindCallback;

  public AnswerListModel setAnswers(List<? extends EpoxyModel<?>> answers) {
    if (answers == null) {
      throw new IllegalArgumentException("answers cannot be null");
    }
    // Set only after the null check, so a rejected null leaves the list still unsupplied.
    flags.set(0);
    // onMutation runs before the write, so if it throws the old list stays.
    onMutation();
    this.answers = answers;
    return this;
  }

  @Override
  public void bind(AnswerList object) {
    super.bind(object);
    object.setAnswers(answers);
  }

  @Override
  public void bind(AnswerList object, EpoxyModel previousModel) {
    // Anything else, null included, gets a full bind.
    if (!(previousModel instanceof AnswerListModel)) {
      bind(object);
      return;
    }
    AnswerListModel that = (AnswerListModel) previousModel;
    super.bind(object);
    // Example: previous [a, b] and current [a, b] are equal, so setAnswers is skipped; [a] against
    // [a, b] pushes the new list.
    if ((answers != null ? !answers.equals(that.answers) : that.answers != null)) {
      object.setAnswers(answers);
    }
  }

  @Override
  public void handlePostBind(AnswerList object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, AnswerList object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AnswerListModel id(long id) {
    super.id(id);
    return this;
  }

  public AnswerListModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight,
      int visibleWidth, AnswerList object) {
    if (bindCallback != null) {
      bindCallback.onVisibilityChanged(this, object, visibleHeightPercent, visibleWidthPercent, visibleHeight,
          visibleWidth);
    }
    super.onVisibilityChanged(visibleHeightPercent, visibleWidthPercent, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, AnswerList object) {
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(AnswerList object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController holder) {
    // The model is added before the required-list check, so a missing list throws only after the
    // model is already in the controller.
    super.addTo(holder);
    addWithDebugValidation(holder);
    if (!flags.get(0)) {
      throw new IllegalStateException("A value is required for setAnswers");
    }
  }

  @Override
  protected int getDefaultLayout() {
    return LayoutIds.answerList;
  }

  @Override
  public int getSpanSize(int spanSize, int startPosition, int itemCount) {
    return spanSize;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AnswerListModel)) return false;
    if (!super.equals(o)) return false;
    AnswerListModel that = (AnswerListModel) o;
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
    // With super.hashCode() of 1, no callback and null answers, the steps give 31, 961, 29791,
    // 923521, then 28629151; larger values wrap around silently in int arithmetic.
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
