/*
 * Wraps QuizModelGroup, which takes the same five constructor arguments as the poll group, and
 * adds the Epoxy hooks: chained id and layout setters, bind-time checks and an optional visibility
 * callback. Every argument goes straight to the parent constructor, and the callback is the only
 * field declared here. equals and hashCode extend the parent's result only by whether a callback
 * is set.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels;

import reaction.VotingCallback;
import feed.gallery.reaction.NavigationCallbacks;

import analytics.events.AnalyticsTracker;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.ModelGroupHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

import java.util.List;

import app.feed.model3.PollSection;

public class QuizModelGroup2 extends QuizModelGroup implements GeneratedModel<ModelGroupHolder> {
  private OnModelVisibilityChangedListener<QuizModelGroup2, ModelGroupHolder> bindCallback;

  public QuizModelGroup2(String postId, List<PollSection> sections, VotingCallback binding,
      NavigationCallbacks navigationCallbacks, AnalyticsTracker analyticsTracker) {
    // Passes the arguments through unchanged and in the same order.
    super(postId, sections, binding, navigationCallbacks, analyticsTracker);
  }

  @Override
  public void unbind(ModelGroupHolder object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // Records the state that the bind-time checks compare against.
    addWithDebugValidation(holder);
  }

  @Override
  public void handlePostBind(ModelGroupHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, ModelGroupHolder object, int position) {
    // Fails the bind if the group changed between addTo and this point.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public QuizModelGroup2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public QuizModelGroup2 id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  /**
   * Returns this as QuizModelGroup2, so layout calls chain with id calls.
   */
  @Override
  public QuizModelGroup2 layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight,
      int visibleWidth, ModelGroupHolder object) {
    if (bindCallback != null) {
      // Runs before the parent's handler for the same visibility change.
      bindCallback.onVisibilityChanged(this, object, visibleHeightPercent, visibleWidthPercent, visibleHeight,
          visibleWidth);
    }
    super.onVisibilityChanged(visibleHeightPercent, visibleWidthPercent, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, ModelGroupHolder object) {
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof QuizModelGroup2)) return false;
    if (!super.equals(o)) return false;
    QuizModelGroup2 that = (QuizModelGroup2) o;
    // The only difference this check adds is a callback set on one side and absent on the other.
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
    // With no callback this step adds 0, so the result is the parent hash times 31 to the fourth
    // power (923521).
    result = 31 * result + (bindCallback != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "QuizModelGroup_{"
        + "}"
        + super.toString();
  }
}
