package com.cytario.tourmalet.socialfeature.feed.epoxymodels;

import callbacks.BaseBinding;
import feed.gallery.reaction.NavigationCallbacks;

import analytics.events.AnalyticsTracker;

import com.airbnb.epoxy.a0_2;
import com.airbnb.epoxy.e0_2;
import com.airbnb.epoxy.q0_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;

import java.util.List;

import app.feed.model3.PollSection;

/**
 * Quiz group that adds an optional bind callback to QuizModelGroup. Every constructor argument
 * goes to super unchanged.
 */
public class QuizModelGroup2 extends QuizModelGroup implements e0_2<q0_2> {
  private w0_2<QuizModelGroup2, q0_2> bindCallback;

  public QuizModelGroup2(String postId, List<PollSection> sections, BaseBinding binding,
      NavigationCallbacks navigationCallbacks, AnalyticsTracker analyticsTracker) {
    super(postId, sections, binding, navigationCallbacks, analyticsTracker);
  }

  @Override
  public void A1(q0_2 object) {
    super.A1(object);
  }

  @Override
  public void W0(r_2 holder) {
    super.W0(holder);
    X0(holder);
  }

  @Override
  public void y(q0_2 object, int position) {
    B1("The model was changed during the bind call.", position);
  }

  @Override
  public void M0(a0_2 controller, q0_2 object, int position) {
    B1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public QuizModelGroup2 j1(long id) {
    super.j1(id);
    return this;
  }

  @Override
  public QuizModelGroup2 l1(CharSequence key, CharSequence... otherKeys) {
    super.l1(key, otherKeys);
    return this;
  }

  /**
   * Overridden only so that chained calls return QuizModelGroup2.
   */
  @Override
  public QuizModelGroup2 p1(int layoutRes) {
    super.p1(layoutRes);
    return this;
  }

  @Override
  public void u1(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight,
      int visibleWidth, q0_2 object) {
    // The callback sees the visibility values before super.u1 handles them.
    if (bindCallback != null) {
      bindCallback.a(this, object, visibleHeightPercent, visibleWidthPercent, visibleHeight,
          visibleWidth);
    }
    super.u1(visibleHeightPercent, visibleWidthPercent, visibleHeight, visibleWidth, object);
  }

  @Override
  public void v1(int position, q0_2 object) {
    super.v1(position, object);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof QuizModelGroup2)) return false;
    if (!super.equals(o)) return false;
    QuizModelGroup2 that = (QuizModelGroup2) o;
    // A different non-null callback on the other model does not make them unequal. Only presence
    // is compared.
    if ((bindCallback == null) != (that.bindCallback == null)) return false;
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
    return result;
  }

  @Override
  public String toString() {
    // The label reads QuizModelGroup_, not this class name.
    return "QuizModelGroup_{"
        + "}"
        + super.toString();
  }
}
