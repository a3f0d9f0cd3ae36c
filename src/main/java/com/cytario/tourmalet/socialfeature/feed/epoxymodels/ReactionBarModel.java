/*
 * Configures a reaction bar for one FeedGroupModel item and binds it through a ReactionHolder. A
 * click block is stored as commentClicked and a touch block as reactionsTouchListener. The three
 * setters chain and none is required at addTo. equals and hashCode compare the item by value but
 * both blocks and the visibility callback only by whether they are set, so replacing one non-null
 * lambda with another does not by itself make two models differ.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

import layouts.LayoutIds;

import app.feed.model3.FeedGroupModel;

import kotlin.jvm.functions.Function2;

public class ReactionBarModel extends ReactionSummaryModel
        implements GeneratedModel<ReactionSummaryModel.ReactionHolder> {
  private OnModelVisibilityChangedListener<ReactionBarModel, ReactionHolder> bindCallback;

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // Records the state that the pre- and post-bind checks later compare against.
    addWithDebugValidation(holder);
  }

  @Override
  protected int getDefaultLayout() {
    return LayoutIds.reactionBar;
  }

  /**
   * Stored in commentClicked, which equals checks only for presence.
   */
  public ReactionBarModel setOnClick(kotlin.jvm.functions.Function1<? super View, kotlin.Unit> block) {
    onMutation();
    this.commentClicked = block;
    return this;
  }

  @Override
  protected ReactionHolder createNewHolder(ViewParent parent) {
    // A new holder for each view; the parent is not read.
    return new ReactionHolder();
  }

  @Override
  public void handlePostBind(ReactionHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ReactionBarModel)) return false;
    if (!super.equals(o)) return false;
    ReactionBarModel that = (ReactionBarModel) o;
    if ((bindCallback == null) != (that.bindCallback == null)) return false;
    // Both items null counts as equal.
    if ((item != null ? !item.equals(that.item) : that.item != null)) return false;
    // Presence only, matching the 1 or 0 that each block adds in hashCode.
    if ((commentClicked == null) != (that.commentClicked == null)) return false;
    if ((reactionsTouchListener == null) != (that.reactionsTouchListener == null)) return false;
    return true;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, ReactionSummaryModel.ReactionHolder object, int position) {
    // Fails the bind if the recorded state no longer matches, for example after the item's own
    // hash changed.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ReactionBarModel id(long id) {
    super.id(id);
    return this;
  }

  public ReactionBarModel setItem(FeedGroupModel item) {
    onMutation();
    this.item = item;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // three constant zero terms precede the callback flag
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (bindCallback != null ? 1 : 0);
    result = 31 * result + (item != null ? item.hashCode() : 0);
    // Example: with a click block but no touch block, these two steps add 1 and then 0.
    result = 31 * result + (commentClicked != null ? 1 : 0);
    result = 31 * result + (reactionsTouchListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight,
      int visibleWidth, ReactionSummaryModel.ReactionHolder object) {
    if (bindCallback != null) {
      // Called before the base class sees the change.
      bindCallback.onVisibilityChanged(this, object, visibleHeightPercent, visibleWidthPercent, visibleHeight,
          visibleWidth);
    }
    super.onVisibilityChanged(visibleHeightPercent, visibleWidthPercent, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, ReactionSummaryModel.ReactionHolder object) {
    super.onVisibilityStateChanged(position, object);
  }

  /**
   * Stored in reactionsTouchListener and compared by presence only, like the click block.
   */
  public ReactionBarModel setOnTouch(Function2<? super View, ? super MotionEvent, Boolean> block) {
    onMutation();
    this.reactionsTouchListener = block;
    return this;
  }

  @Override
  public void unbind(ReactionHolder object) {
    super.unbind(object);
  }

  @Override
  public String toString() {
    // Only item is printed; the two blocks are left out.
    return "ReactionBarModel_{"
        + "item=" + item
        + "}"
        + super.toString();
  }
}
