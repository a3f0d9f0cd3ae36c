/*
 * Shows a section title in a TitleHolder, storing its text through the inherited setText and
 * reading it back through getText. setLocalisedText is the only setter here and runs onMutation
 * before passing the text on. equals, hashCode and toString all read the text through getText, and
 * the visibility callback counts only by presence.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

import layouts.LayoutIds;

public class BikeSpecSectionTitleModel extends TitleTextModel
    implements GeneratedModel<TitleTextModel.TitleHolder> {
  private OnModelVisibilityChangedListener<BikeSpecSectionTitleModel, TitleTextModel.TitleHolder> bindCallback;

  @Override
  public void handlePostBind(TitleTextModel.TitleHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, TitleTextModel.TitleHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BikeSpecSectionTitleModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * One key only; super.id hashes it into the long id, so equal titles give equal ids.
   */
  public BikeSpecSectionTitleModel id(CharSequence title) {
    super.id(title);
    return this;
  }

  public BikeSpecSectionTitleModel setLocalisedText(String localisedText) {
    // Runs first, so a rejected change leaves the old text in place.
    onMutation();
    super.setText(localisedText);
    return this;
  }

  @Override
  public void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight,
      int visibleWidth, TitleTextModel.TitleHolder object) {
    // Notified before the base class handles the same change.
    if (bindCallback != null) {
      bindCallback.onVisibilityChanged(this, object, visibleHeightPercent, visibleWidthPercent, visibleHeight,
          visibleWidth);
    }
    super.onVisibilityChanged(visibleHeightPercent, visibleWidthPercent, visibleHeight, visibleWidth, object);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // Records the state that handlePreBind and handlePostBind later compare against.
    addWithDebugValidation(holder);
  }

  @Override
  public void onVisibilityStateChanged(int position, TitleTextModel.TitleHolder object) {
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(TitleTextModel.TitleHolder object) {
    super.unbind(object);
  }

  @Override
  protected TitleTextModel.TitleHolder createNewHolder(ViewParent parent) {
    // Each view gets its own new holder; the parent is ignored.
    return new TitleTextModel.TitleHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return LayoutIds.bikeSpecSectionTitle;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BikeSpecSectionTitleModel)) return false;
    if (!super.equals(o)) return false;
    BikeSpecSectionTitleModel that = (BikeSpecSectionTitleModel) o;
    if ((bindCallback == null) != (that.bindCallback == null)) return false;
    // Reads the text through getText on both sides, so null on both counts as equal.
    if ((getText() != null ? !getText().equals(that.getText()) : that.getText() != null))
      return false;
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
    // With no callback and null text, the last two steps only multiply by 31 and add 0 each time.
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BikeSpecSectionTitleModel_{"
        + "localisedText=" + getText()
        + "}"
        + super.toString();
  }
}
