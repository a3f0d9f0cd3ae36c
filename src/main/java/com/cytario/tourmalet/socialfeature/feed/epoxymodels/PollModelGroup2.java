/*
 * Wraps PollModelGroup, built from a post id, poll sections, voting and navigation callbacks and
 * an analytics tracker. It adds the Epoxy hooks: chained id and layout setters, bind-time state
 * checks and a visibility callback. The constructor passes all five arguments to PollModelGroup
 * unchanged. equals and hashCode add only the visibility callback's presence to the parent's
 * result.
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

public class PollModelGroup2 extends PollModelGroup implements GeneratedModel<ModelGroupHolder> {
  private OnModelVisibilityChangedListener<PollModelGroup2, ModelGroupHolder> bindCallback;

  public PollModelGroup2(String postId, List<PollSection> sections, VotingCallback binding,
      NavigationCallbacks navigationCallbacks, AnalyticsTracker analyticsTracker) {
    // Stores nothing itself; the five arguments are the parent's to keep.
    super(postId, sections, binding, navigationCallbacks, analyticsTracker);
  }

  @Override
  public void unbind(ModelGroupHolder object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // Records the state that handlePreBind and handlePostBind compare against.
    addWithDebugValidation(holder);
  }

  @Override
  public void handlePostBind(ModelGroupHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, ModelGroupHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PollModelGroup2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PollModelGroup2 id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  /**
   * Overridden to return PollModelGroup2, so the call can be chained with the id setters.
   */
  @Override
  public PollModelGroup2 layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight,
      int visibleWidth, ModelGroupHolder object) {
    if (bindCallback != null) {
      // Notified before the base class handles the same change.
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
    if (!(o instanceof PollModelGroup2)) return false;
    if (!super.equals(o)) return false;
    PollModelGroup2 that = (PollModelGroup2) o;
    // Two groups the parent considers equal differ here only if one has a visibility callback and
    // the other has none.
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
    // Example: with super.hashCode() of 2 and no callback, the result is 2 times 923521, which is
    // 1847042.
    result = 31 * result + (bindCallback != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints an empty PollModelGroup_ block before the parent's text.
    return "PollModelGroup_{"
        + "}"
        + super.toString();
  }
}
